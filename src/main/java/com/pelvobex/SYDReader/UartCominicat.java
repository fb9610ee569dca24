/*
 * Parses reader replies out of a 4096-byte ring buffer, taking one byte at a time with
 * readFromBuffer. recvServer uses recvServer_u12, which frames on start byte 90, end byte 91 and a
 * little-endian length in bytes 1 and 2. recvServer_nomal instead expects eight 85 sync bytes and
 * checks a CRC16. Both poll with 500 ms sleeps until timeoutMs has passed on the uptime clock, and
 * return 0 when it does.
 */
package com.pelvobex.SYDReader;

import android.os.SystemClock;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UartCominicat
{
  /**
   * recvServer_nomal starts collecting a frame only after these eight bytes arrive in a row.
   */
  private static final byte[] SYNC_PATTERN = { 85, 85, 85, 85, 85, 85, 85, 85 };
  private String logTag = "UartCominicat";
  /**
   * When true, recvServer_nomal also prints timeouts and CRC mismatches to standard output.
   */
  private boolean debug = false;
  private boolean closed = false;
  /**
   * 4096 bytes. It must match the modulus in readFromBuffer.
   */
  private byte[] buffer = new byte[4096];
  private byte[] scratch = new byte[5];
  private int readIndex;
  private int available;
  private int pending = 0;
  private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private boolean stopped = false;
  private DataListener listener = null;

  /**
   * Moves the byte at readIndex into data[0], wrapping readIndex from 4095 to 0; on an empty
   * buffer it returns false and leaves data unchanged.
   */
  private boolean readFromBuffer(byte[] data) {
    if (this.available == 0) {
      return false;
    }

    data[0] = this.buffer[(this.readIndex++)];
    this.readIndex %= 4096;
    this.available -= 1;
    return true;
  }

  public boolean closeDevice() {
    return true;
  }

  public boolean openDevice()
  {
    return true;
  }

  public int recvServer(byte[] cmdBuffer, int timeoutMs) {
    return recvServer_u12(cmdBuffer, timeoutMs);
  }

  public int recvServer_nomal(byte[] cmdBuffer, int timeoutMs) {
    long endTime = SystemClock.uptimeMillis() + timeoutMs;

    byte[] recvTmp = new byte[1];
    byte[] frameBuffer = new byte[4096];
    restart:
    while (true) {
      int state = 0;
      while (true) {
        int curLen = 0;
        while (true) {
          if (endTime < SystemClock.uptimeMillis()) {
            LogUtil.info("", "接收蓝牙RFID数据超时...");
            if (this.debug) System.out.println("接收蓝牙RFID数据超时...");
            return 0;
          }
          if (!readFromBuffer(recvTmp)) {
            SystemClock.sleep(500L);
            continue;
          }
          int nextLen;
          if (state == 0)
          {
            nextLen = curLen + 1;
            cmdBuffer[curLen] = recvTmp[0];
            if ((nextLen >= SYNC_PATTERN.length) && Commen.bytememncmp(cmdBuffer, SYNC_PATTERN, SYNC_PATTERN.length))
            {
              LogUtil.debug(this.logTag, "接收到同步帧");
              curLen = nextLen;
              state = 1;
              continue;
            }
            // no sync frame within a full pattern length: drop the oldest byte and keep hunting
            if (nextLen >= SYNC_PATTERN.length) {
              System.arraycopy(cmdBuffer, 1, cmdBuffer, 0, nextLen - 1);
              nextLen--;
            }
          } else {
            // A full cmdBuffer without a valid frame restarts the sync hunt from scratch; the
            // deadline is kept.
            if (curLen >= cmdBuffer.length) {
              continue restart;
            }
            nextLen = curLen + 1;
            cmdBuffer[curLen] = recvTmp[0];
            // A 6 is tested as the end only from 17 bytes on, the size of a frame with dataLen 5.
            if ((recvTmp[0] == 6) && (nextLen >= 17))
            {
              LogUtil.debug(this.logTag, "接收到包尾");
              // With no listener set, a frame with 6 and 3 at indices 7 and 8 is discarded and
              // those two bytes are zeroed.
              if ((cmdBuffer[7] == 6) && (cmdBuffer[8] == 3) && (this.listener == null))
              {
                cmdBuffer[7] = 0;
                cmdBuffer[8] = 0;
                continue restart;
              }
              // The total must be dataLen + 12: eight sync bytes, one byte, dataLen bytes from the
              // length field on, a two-byte CRC and the end byte. Example: dataLen 6 puts the CRC
              // at 15 and 16 and the end at 17, 18 bytes in all.
              int dataLen = (cmdBuffer[9] & 0xFF) + (cmdBuffer[10] & 0xFF) * 256;
              if ((nextLen != dataLen + 12) || (dataLen + 4 > frameBuffer.length))
              {
                // A wrong length, like a CRC mismatch below, does not end the frame: this 6 is
                // kept as data and collection goes on.
                LogUtil.debug(this.logTag, "长度不正确nTempPos " + nextLen + "nFrameLen = " + dataLen); } else {
                System.arraycopy(cmdBuffer, 9, frameBuffer, 0, dataLen);

                // The CRC covers dataLen bytes starting at the length field, and the frame stores
                // it little-endian right after them.
                char calcCrc = CrcUtil.crc16(frameBuffer, dataLen);

                int frameCrc = (cmdBuffer[(dataLen + 9)] & 0xFF) + (cmdBuffer[(dataLen + 10)] & 0xFF) * 256;

                if (frameCrc == calcCrc) {
                  LogUtil.debug(this.logTag, "计算CRC正确 长度" + nextLen);
                  // The sync bytes are dropped by moving the rest to the front of cmdBuffer
                  // through frameBuffer; an 18-byte frame returns 10.
                  int payloadLen = nextLen - 8;
                  System.arraycopy(cmdBuffer, 8, frameBuffer, 0, payloadLen);
                  System.arraycopy(frameBuffer, 0, cmdBuffer, 0, payloadLen);
                  return payloadLen;
                }

                LogUtil.debug(this.logTag, "计算器出来的crc:" + (int) calcCrc + "帧中的crc:" + frameCrc);
                if (this.debug) System.out.println("CRC错误计算器出来的crc:" + (int) calcCrc + "帧中的crc:" + frameCrc);
              }
            }
          }
          curLen = nextLen;
        }
      }
    }
  }

  /**
   * Bytes before a 90 are skipped. From the 90 on, a 91 ends the frame once at least four bytes
   * are held and the total equals dataLen + 4. Example: 90, 3, 0, three data bytes, 91 returns 7.
   */
  public int recvServer_u12(byte[] cmdBuffer, int timeoutMs)
  {
    int dataLen = 0;

    long endTime = SystemClock.uptimeMillis() + timeoutMs;

    byte[] recvTmp = new byte[1];

    boolean state = false;
    int cur_len = 0;
    while (endTime >= SystemClock.uptimeMillis()) {
      if (!readFromBuffer(recvTmp)) {
        SystemClock.sleep(500L);
      } else {
        if (!state) {
          if (90 == recvTmp[0]) {
            cmdBuffer[cur_len] = recvTmp[0];
            cur_len++;
            state = true;
          }

        }
        else
        {
          if (cur_len >= cmdBuffer.length) {
            state = false;
            cur_len = 0;
            continue;
          }
          cmdBuffer[cur_len] = recvTmp[0];
          if ((91 == recvTmp[0]) && (cur_len + 1 > 3)) {
            dataLen = (cmdBuffer[1] & 0xFF) + (cmdBuffer[2] & 0xFF) * 256;
            // A length mismatch keeps collecting, so a 91 inside the data does not cut the frame.
            if (cur_len + 1 != dataLen + 4) {
              LogUtil.debug(this.logTag, "长度不正确nTempPos " + (cur_len + 1) + "nFrameLen = " + dataLen);
            }
            else return cur_len + 1;
          }
          cur_len++;
        }
      }
    }
    LogUtil.info("", "数据超时...");
    return 0;
  }

  public boolean send(byte[] data, int offset, int len)
  {
    byte[] temp = new byte[2048];
    System.arraycopy(data, offset, temp, 0, len);
    return false;
  }

  public void setmListener(DataListener listener) {
    this.listener = listener;
  }

  public void startRecvThread_uart()
  {
  }
}
