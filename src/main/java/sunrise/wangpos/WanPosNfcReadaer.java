/*
 * Wraps a PiccReader to send a command through SID_Transceive and return the response bytes.
 */
package sunrise.wangpos;

import com.bw.spdev.PiccReader;

public class WanPosNfcReadaer
{
	PiccReader piccReader;

	public WanPosNfcReadaer(PiccReader picReader)
	{
		super();
		this.piccReader = picReader;
	}

	private boolean isConnected()
	{
		return true;
	}

	public byte[] transceive(byte[] cmd)
	{
		byte[] response = null;
		byte[] mResp = new byte[3096];
		int len = 0;
		// The int result is taken as the number of response bytes written into the 3096-byte
		// buffer.
		len = this.piccReader.SID_Transceive(cmd, cmd.length, mResp);

		// The returned response carries one extra trailing zero byte.
		if(mResp != null) {
			response = new byte[len + 1];
			System.arraycopy(mResp, 0, response, 0, len);
			response[response.length - 1] = (byte) 0;
		}
		return response;
	}
}
