/*
 * Receives bytes from the serial input stream on its own thread, reassembles them into frames in
 * the client's DataTransfer buffer, and hands each complete frame to SerialReadClient; it also
 * writes outgoing commands for the client. A frame starts with a 7-byte header whose first five
 * bytes match client.B or whose prefix matches client.A_pre, and whose bytes 5 and 6 give the
 * big-endian body length. frameLength and frameHeader live on the client and carry parse state
 * across reads, with -1 meaning a header is still awaited. After an A-prefixed reply the thread
 * clears readFlag and calls cancelLatch, which pairs with the caller's launchLatch.
 */
package com.cyrelio.sdk.serial;

import com.cyrelio.sdk.DataTransfer;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.Arrays;

class ReadThread extends Thread {
	final SerialReadClient client;
	private int readCount;

	public ReadThread(SerialReadClient c) {
		client = c;
		resetFrameState();
	}

	/**
	 * Drops any partial frame by setting frameLength back to -1 and creating a fresh 3096-byte
	 * DataTransfer, so all buffered bytes are discarded.
	 */
	private void resetFrameState() {
		client.frameLength = -1;
		client.dataTransfer = new DataTransfer(3096);
	}

	//调用API函数时，此函数把控制命令发送到卡座上
	public void writeData(byte[] commandBuffer) {
		// Runs on the sender's thread; clearing the frame state first keeps bytes left over from
		// an earlier exchange from being joined to the reply to this command.
		resetFrameState();
		try {
			LogUtils.i("write " + ByteUtils.formatData(commandBuffer));
			readCount = 0;
			client.outputStream.write(commandBuffer, 0, commandBuffer.length);
		} catch (Exception e) {
			LogUtils.e("write:" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		super.run();
		while (!isInterrupted()) {
			try {
				byte[] buffer = new byte[256];
				if (null == client.inputStream) {
					LogUtils.w("ReadThread  run mFileInputStream == null");
					return;
				}

				// Reads at most 256 bytes. A negative count means end of stream and is turned into
				// an IOException so the port is closed below.
				int size = client.inputStream.read(buffer, 0, buffer.length);
				if (size < 0) {
					throw new IOException("end of stream");
				}
				readCount += size;
				LogUtils.d(size + "，currentRead" + readCount + "," + Thread.currentThread().getName() + ",data:" +
						ByteUtils.formatData(Arrays.copyOf(buffer, size)));
				if (size > 0) {
					client.dataTransfer.AddData(buffer, size);
					while (client.dataTransfer.GetDataLen() > 0) {
						if (client.frameLength == -1) {//通讯帧数据长度未设置
							if (client.dataTransfer.GetDataLen() >= 7) {//解析帧头(B发)
								client.frameHeader = new byte[7];//帧头(含长度字节)
								client.dataTransfer.ReadMultiData(client.frameHeader, client.frameHeader.length);
								if ((Arrays.equals(client.B, Arrays.copyOf(client.frameHeader, 5)))) {
									// The body length is big-endian: header bytes 0x00 0x10 give
									// 16. For a B header only 3 to 84 is accepted; otherwise
									// frameLength stays -1 and the next 7 bytes are taken as a new
									// header.
									int length = ((client.frameHeader[5] & 0xFF) << 8) | (client.frameHeader[6] & 0xFF);
									if (length >= 3 && length <= 84) {
										client.frameLength = length;
									}
								}  else if (Arrays.equals(client.A_pre, Arrays.copyOf(client.frameHeader,client.A_pre.length) )){
									//（A发或回复）
									client.frameLength = ((client.frameHeader[5] & 0xFF) << 8) | (client.frameHeader[6] & 0xFF);
                                    LogUtils.i("数据长度:" + client.frameLength);
									byte commandType = client.frameHeader[4];
								} else {
									// An unknown header throws away everything buffered and waits
									// for the next read.
									resetFrameState();
                                    LogUtils.w("不支持的数据头" + client.frameLength + " " +
                                            ByteUtils.formatData(client.frameHeader));
									break;
								}
							} else {//字节不足
								break;
							}
						} else {
							if (client.dataTransfer.GetDataLen() >= client.frameLength) {
								// A zero length from an A header reaches this point; the header is
								// dropped and no body is read.
								if (client.frameLength <= 0) {
									client.frameLength = -1;
									break;
								}
								byte[] dataBuffer = new byte[client.frameLength];//有效数据
								client.dataTransfer.ReadMultiData(dataBuffer, client.frameLength);
								if (Arrays.equals(client.B, Arrays.copyOf(client.frameHeader, 5))) {//B发
									// After a B frame only frameLength is reset, so bytes beyond
									// this frame stay buffered and are parsed in the same loop.
									client.handleData(client.frameHeader, dataBuffer);
									client.frameLength = -1;
								} else if(Arrays.equals(client.A_pre, Arrays.copyOf(client.frameHeader,client.A_pre.length ))){
                                    //(A发或回复）
                                    LogUtils.d("串口回复数据 "+ByteUtils.formatData(dataBuffer));
                                    client.readFlag = false;
                                    byte commandType = client.frameHeader[4];
                                    // Header byte 4 picks the handler: 0x40 goes to
                                    // handleDataWithDM and 0x69 to handleDataWithCA. Any other
                                    // value is consumed without a handler, but the latch is still
                                    // released.
                                    if (commandType == (byte) 0x40) {
                                        client.handleDataWithDM(Arrays.copyOf(dataBuffer, client.frameLength),
                                                client.frameLength);
                                    } else if (commandType == (byte) 0x69) {
                                        client.handleDataWithCA(dataBuffer, client.frameLength);
                                    }
                                    // cancelLatch runs after the result fields are set, so the
                                    // waiting caller reads them filled. resetFrameState then
                                    // discards any bytes that followed the reply.
                                    client.cancelLatch();
                                    resetFrameState();
                                }
							} else {
								break;
							}
						}
					}

				}
				// Pauses 10 ms between reads; an interrupt during the pause ends the thread
				// through the InterruptedException branch.
				Thread.sleep(10);

			} catch (IOException ie) {
				LogUtils.e("SerialReadClient IOEXception e " + ie.getMessage());
				if (!isInterrupted()) {//interrupted: closeSerialPort has closed this port, and a new one may be open
					client.closeSerialPort();
				}
				break;
			} catch (InterruptedException ie) {
				LogUtils.e("SerialReadClient InterruptedException e " + ie.getLocalizedMessage());
				break;
			} catch (Exception e) {
				LogUtils.e("SerialReadClient InterruptedException e " + e.getLocalizedMessage());
			}
		}

	}
}
