/*
 * Collects a PIN from a native keypad by polling it on an Android Handler, and wraps the other
 * native keyboard calls. EnterPwd opens the keypad, posts the polling Runnable, then sleeps in 500
 * ms steps until the Runnable sets the shared static done flag. Each poll reads into one buffer.
 * It then either masks the typed digits in the supplied EditText, or, on a final reply, stores the
 * PIN block in SpDevUtils.pinBlock, sets the static result and stops. On any other reply it
 * reposts itself after 50 ms. EnterPwd copies the block out only when result is 60000.
 */
package com.bw.spdev;

import android.app.Activity;
import android.os.Handler;
import android.widget.EditText;

public class KeyBoard {
	/**
	 * Set to 1 by the Runnable on every final path; volatile so EnterPwd's waiting loop sees the
	 * write made on the Handler's thread.
	 */
	private static volatile int done = 0; 
	Handler handler = new Handler();
	private static KeyBoard instance  = new KeyBoard();
	
	EditText editText;
	
	Runnable callback = new Runnable(){

		byte[] buffer=new byte[128];
		String text="";
		Ped ped = Ped.getInstance();
		SysCmd sysCmd = SysCmd.getInstance();
		int byteValue;
		int statusCode;
		
		public void run() {
		    // Drops any copy of this Runnable still queued, so only the repost at the end leaves a
		    // poll pending.
		    handler.removeCallbacks(callback);
			switch (ped.GetPin(buffer)) {
			case 1:
				// Rebuilt from empty on each poll; the loop below uses buffer[0] as the digit
				// count, so 3 gives "***".
				text = "";
				// one mask character per digit entered
				while (buffer[0]-- != 0x00) {
					text += "*";
				}
				editText.setText(text); 
				break;
			case 2:
				// buffer[0] is a length prefix, so buffer[0]+1 bytes are copied, prefix included.
				System.arraycopy(buffer, 0, SpDevUtils.pinBlock, 0, buffer[0] + 1);
				result = 60000;
				done = 1;
				return;
			case -1:
				// The error number is fetched again for the comparison; only -60003 keeps polling,
				// and any other value ends entry with the first fetched number as result.
				int iRet = sysCmd.GetLastErrNo();
				if(sysCmd.GetLastErrNo()!=-60003){
					result = iRet;
					done = 1;
					return;
				}
				break;
			case -5:
				result = 60001;
				done = 1;
				return;
			case -4:
				result = 60002;
				done = 1;
				return;
			case 131:
				// The first two bytes are status; both zero means success, with PIN data starting
				// at buffer[2].
				System.arraycopy(buffer, 0, SpDevUtils.statusBytes, 0, 2);
				if(buffer[0]==0 && buffer[1]==0)
				{
					// Copies the length-prefixed block at buffer[2]; a nonzero length byte right
					// after it marks a second block appended behind the first. E.g. buffer[2]=8
					// copies buffer[2..10] to pinBlock[0..8], then, if buffer[11] is nonzero,
					// copies buffer[11] and its data to pinBlock[9] onward.
					System.arraycopy(buffer, 2, SpDevUtils.pinBlock, 0, buffer[2] + 1);
					if (buffer[buffer[2] + 1 + 2] != 0)
						System.arraycopy(buffer, buffer[2]+1+2, SpDevUtils.pinBlock, buffer[2]+1,
								buffer[buffer[2] + 1 + 2] + 1);
				
					result = 60000;
					done = 1;
					return;
				}
				
				// Joins the two status bytes as an unsigned big-endian value and subtracts
				// 0x10000; e.g. 0xFE,0xCF gives 65231-65536 = -305 = -0x131, which maps to 60002
				// below. A 0,0 pair would give -65536 and is turned into 0.
				byteValue = buffer[0]>=0? buffer[0] : buffer[0]+256;
				statusCode = byteValue;
				statusCode <<= 8;
				byteValue = buffer[1]>=0? buffer[1] : buffer[1]+256;
				statusCode += byteValue;
				statusCode -= 0x10000;
				if(statusCode == -65536) statusCode = 0;
				
				if(statusCode == -0x131)
				{
					result = 60002;
					done = 1;
					return;
				}
				
			  result = statusCode;
			  done = 1;
				return;
			case 134:
				System.arraycopy(buffer, 0, SpDevUtils.statusBytes, 0, 2);
		    if(buffer[0]==0 && buffer[1]==0)
		    {
		      // Success stores a fixed 2-byte value behind a length prefix of 2.
		      SpDevUtils.pinBlock[0] = 2;
		      System.arraycopy(buffer, 2, SpDevUtils.pinBlock, 1, 2); 
		      
		      
		      result = 60000;
		      done = 1;
		      return;
		    }
		    byteValue = buffer[0]>=0? buffer[0] : buffer[0]+256;
				statusCode = byteValue;
				statusCode <<= 8;
		    byteValue = buffer[1]>=0? buffer[1] : buffer[1]+256;
		    statusCode += byteValue;
				statusCode -= 0x10000;
				if(statusCode == -65536) statusCode = 0;
				
				// The listed status codes map to fixed results; any other code is returned as it
				// is.
				switch (statusCode) {
					case -0x3f6:
					case -0x13d:
					case -0x13c:
						result = 60003;
						done = 1;
						return;
					case -0x3f4:
						result = 60001;
						done = 1;
						return;
					case -0x131:
						result = 60002;
						done = 1;
						return;
					default:
						break;
				}
		    
		    result = statusCode;
		    done = 1;
		    return;
			// Same decoding as case 134, but every failure code is returned unmapped.
			case 135:
		    System.arraycopy(buffer, 0, SpDevUtils.statusBytes, 0, 2);
		    
		    if(buffer[0]==0 && buffer[1]==0)
		    {
		      SpDevUtils.pinBlock[0] = 2;
		      System.arraycopy(buffer, 2, SpDevUtils.pinBlock, 1, 2); 
		      
		      
		      result = 60000;
		      done = 1;
		      return;
		    }
		    byteValue = buffer[0]>=0? buffer[0] : buffer[0]+256;
				statusCode = byteValue;
				statusCode <<= 8;
		    byteValue = buffer[1]>=0? buffer[1] : buffer[1]+256;
		    statusCode += byteValue;
				statusCode -= 0x10000;
				if(statusCode == -65536) statusCode = 0;
		    
		    result = statusCode;
		    done = 1;
		    return;
			case 147:
				System.arraycopy(buffer, 0, SpDevUtils.statusBytes, 0, 2);

				 // The block is copied before the status is checked, so pinBlock is overwritten
				 // even when the status is nonzero.
				 System.arraycopy(buffer, 2, SpDevUtils.pinBlock, 0, buffer[2]+1);
				 	byteValue = buffer[0]>=0? buffer[0] : buffer[0]+256;
					statusCode = byteValue;
					statusCode <<= 8;
			    byteValue = buffer[1]>=0? buffer[1] : buffer[1]+256;
			    statusCode += byteValue;
					statusCode -= 0x10000;
					if(statusCode == -65536) statusCode = 0;
				 
				 if(statusCode == 0x00) result = 60000;
				 else result = statusCode;
				 done = 1;
				 return;
			default:
				break;
		}
		
		    // Reached for case 1, for -1 with -60003 and for unknown replies; polls again after 50
		    // ms.
		    handler.postDelayed(this, 50);
		}
	};	
	
	/**
	 * Blocks the calling thread until the Runnable finishes. Returns -1 if Open reports -1,
	 * otherwise the static result; mContext and mPara are not used.
	 */
	public int EnterPwd(Activity mContext, EditText pwedit, byte[] pinblock, Ped.PwDlgPara mPara){

		done = 0;
		editText=pwedit;
		int iRet = -1;
		if((iRet = Open((byte)12))!=-1){
			handler.post(callback);
			while(done == 0){
				SpDevUtils.sleep(500);
			}
			
			switch (result) {
			case 60000:
				// pinblock must hold at least pinBlock[0]+1 bytes.
				System.arraycopy(SpDevUtils.pinBlock, 0, pinblock, 0, SpDevUtils.pinBlock[0] + 1);
				iRet = result;
				break;

			default:
				iRet = result;
				break;
			}
		}
		
		return iRet ;
	}
	
	
	
	/**
	 * Opens the keypad the same way, but an InputPwdDlg drives PIN entry, and its showDialog
	 * result decides whether SpDevUtils.pinBlock is copied out.
	 */
	public int EnterPwd(Activity mContext, byte[] pinblock, Ped.PwDlgPara mPara){

		int iRet = -1;
		if((iRet = Open((byte)12))!= -1){
			iRet =  (new InputPwdDlg(mContext, "请输入密码", "", mPara)).showDialog();
			switch (iRet) {
				case 60000:
					System.arraycopy(SpDevUtils.pinBlock, 0, pinblock, 0, SpDevUtils.pinBlock[0] + 1);
					iRet= 60000;
					break;

				default:
					break;
			}
		}
		
		return iRet ;
	}


	public int TestIni(byte model)
	{
		return KeyBoardTestIni(model);
	}

    public int Open(byte model) {
        return KeyBoardOpen(model);

    }
    
    public int Read(byte[] key) {

        return KeyBoardRead(key);
    }
    
    public int SGetKeyvalueFunction(){
    	
    	return GetKeyvalue();
    }

    public int Close(){
    	
    	return KeyBoardClose();
    }
    
   

    /**
     * Shared by the Runnable and EnterPwd; EnterPwd clears done but not this, so it keeps the last
     * run's value until a new final reply overwrites it.
     */
    static int result = 0;

    
   
    
    
    public  static KeyBoard getInstance (){
    
    	return instance;
    }
    
	
    private native static int KeyBoardOpen(byte MaxBytes) ;
    
    private native static int KeyBoardRead(byte[] key) ;
    
    private native static int GetKeyvalue();
    
    private native static int KeyBoard_CloseCom();
    
    private native static int KeyBoardTestIni(byte model);
	
	private native static int KeyBoardClose() ;
}
