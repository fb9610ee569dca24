/*
 * Dispatches on byte 1 of recvBuffer. Type 1 frames are encoded into a platform request, using the
 * static device id and the last responseCode, and written to the socket. When the subcommand is 5,
 * that write is followed after 30 ms by Protocol_read_info_now. Type 6 frames carry device
 * replies. Subcommand 1 with status byte 5 equal to 0 turns the payload into an identity-card
 * request, and any nonzero status gives IDCARD_NOT_FOUND. Subcommand 3 only logs the antenna close
 * status. Any other type raises a retry tip. Any exception reports a server connection error and
 * closes the socket.
 */
package com.pelvobex.nfc;

import android.os.SystemClock;

import com.pelvobex.SYDReader.Commen;
import com.pelvobex.SYDReader.ConsantHelper;
import com.pelvobex.SYDReader.IdCardCommand;
import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.pdu.PduCodec;

import java.io.IOException;

/**
 * 处理NFC数据的异步任务线程。
 * 
 * 这个类负责处理通过NFC接口接收的数据，并根据数据类型执行相应的操作。
 */
final class NfcDataHandlerTask implements Runnable {

    /**
     * 构造函数，创建一个新的NFC数据处理任务。
     * 
     * @param helper SYDnfcReaderHelper的实例，用于执行实际的数据处理操作
     */
    NfcDataHandlerTask(final SYDnfcReaderHelper helper) {
        readerHelper = helper;
    }

    /**
     * 执行NFC数据处理任务的主要逻辑。
     * 
     * 该方法根据recvBuffer中的数据类型执行不同的操作：
     * - 类型1：处理透传数据，将其转发到服务器
     * - 类型6：处理设备命令，如读取身份证信息或关闭天线
     *
     * 方法的行为取决于SYDnfcReaderHelper类中的几个状态变量：
     * - recvBuffer：包含接收到的原始NFC数据
     * - staticDeviceId：设备的唯一标识符
     * - responseCode：上一个操作的响应代码
     * - sendLength：当前数据的长度
     */
    @Override
    public final void run() {
        try {
        	byte [] type_byte = readerHelper.recvBuffer;
        	// Byte 1 is sign-extended into the int. That does not matter here because only the
        	// values 1 and 6 are matched.
        	int datetype =type_byte[1];
            switch (datetype) {
                case 0x01:
                    final byte [] packetData = new byte[4096];

                    // sendLength is used as the input length and then replaced with the encoded
                    // request length, which the write below uses.
                    readerHelper.sendLength = PduCodec.encodeRequest(
                            readerHelper.recvBuffer,
                            readerHelper.sendLength, SYDnfcReaderHelper.staticDeviceId, packetData,
                            readerHelper.responseCode, false);
                    LogUtil.debug("nfcpro", "透传数据");
                    readerHelper.socketClient.write(packetData , 0,
                            readerHelper.sendLength);
                    if (readerHelper.recvBuffer[2] == 0x05) {// 子命令为0x05时，延时后主动发起读取证件信息
                        SystemClock.sleep(30);
                        	readerHelper.Protocol_read_info_now();
                    }
                    break;
                case 0x06:
				byte info = readerHelper.recvBuffer[2];
                	switch (info) {
				case 0x01:
					//读身份证
					byte [] antenna_status = readerHelper.recvBuffer;
					int status = antenna_status[5];
					if(status==0)
					{

						byte[] idcardinfo = new byte[2048];
						// The payload starts at offset 6 and is sendLength - 9 bytes long.
						// Example: sendLength 109 copies 100 bytes from 6..105. If sendLength is
						// below 9, the negative length makes arraycopy throw, and the catch path
						// runs.
						System.arraycopy(readerHelper.recvBuffer, 6, idcardinfo, 0, readerHelper.sendLength-9);
						LogUtil.error("nfcpro", "寻卡获取到的数据为 :");
						Commen.printhax(idcardinfo, readerHelper.sendLength-9, "nfcpro",'e');
						
						byte[] sybinfo=new byte[4096];
						// FFFF is stored on the helper, so it is also the code used by later type
						// 1 relays until a platform response replaces it.
						readerHelper.responseCode = "FFFF";

						int sybinfolength = IdCardCommand.buildCommand(readerHelper.sendLength-9, idcardinfo, sybinfo, readerHelper.responseCode);
						// A built command shorter than 8 bytes raises a retry tip. The write below
						// runs in both cases.
						if(sybinfolength>=8)
						{
							LogUtil.error("nfcpro", "qqq当前组包的获取身份证信息数据为 :");
							Commen.printhax(sybinfo, sybinfolength, "nfcpro",'e');
						}
						else
						{
							readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY,false);
						}
					readerHelper.socketClient.write(sybinfo, 0, sybinfolength);
					}
					else
					{
						readerHelper.err_tip(ConsantHelper.IDCARD_NOT_FOUND,false);
					}
					break;
				case 0x03:
					// 关闭天线
					byte [] closeReply = readerHelper.recvBuffer;
					// Byte 5 of the close reply is only logged; nothing else depends on it.
					int closeStatus = closeReply[5];
					LogUtil.debug("nfcpro", "关闭天线"+closeStatus);
					break;

				default:
					break;
				}
                	break;
				default:
					// Unknown data types end with a retry tip, with its flag set to false.
					readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY,false);
					break;
			}
        } catch (final Exception ex) {
        	// Every exception in the dispatch, including array copy errors, is reported as a
        	// connection error and the socket is closed.
        	readerHelper.err_tip(ConsantHelper.CONNECT_TO_SERVER_ERROR,false);
        	try {
        		readerHelper.socketClient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
            ex.printStackTrace();
        }
    }

    /**
     * 主控制器类SYDnfcReaderHelper的引用。
     * 该类负责与NFC设备的底层通信和其他相关操作。
     */
    final SYDnfcReaderHelper readerHelper;
}
