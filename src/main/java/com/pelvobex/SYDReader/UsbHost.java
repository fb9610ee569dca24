/*
 * Connect opens the link chosen by the static connectType, empties the ring buffer and starts a
 * UsbReadThread for this instance; send writes through the same link. appendRxByte, readFromBuffer
 * and resetBuffer all change the buffer indices and count under the write lock of lock.
 * readFromBuffer feeds the recvServer parsers one byte at a time. Failures go through reportError,
 * which sets closed and posts the message to the handler when one is set. connectType must be set
 * before Connect, as getUsbVersion does, and when it is 0 a driver must first be given through
 * setmFTDriver.
 */
package com.pelvobex.SYDReader;

import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;

import com.pelvobex.mid.ReaderApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.ksksue.driver.serial.FTDriver;

/**
 * Sends and receives through ReaderApi when connectType is 1, or through the FTDriver serial link
 * when it is 0. Received bytes are queued in a 4096-byte ring buffer by appendRxByte and drained by
 * recvServer*.
 */
public class UsbHost
{
  /**
   * Same rate that Connect passes to FTDriver.begin.
   */
  final int baudRate = 115200;
  FTDriver serialDriver;
  private Handler handler;
  /**
   * Static, so every UsbHost shares it: 1 selects ReaderApi, 0 the FTDriver link, and any other
   * value, such as the initial -1, makes Connect and send fail through reportError.
   */
  static int connectType = -1;

  /**
   * Stays null if the file cannot be opened in the constructor.
   */
  FileOutputStream logStream = null;
  /**
   * Set by close and reportError and cleared by clearClosed; volatile, so a write on one thread is
   * seen by others.
   */
  volatile boolean closed = false;
  boolean initialized;
  private File logFile;
  byte[] buffer;
  private int readIndex;
  int writeIndex;
  int bufferedCount;
  byte[] scratch;
  int pendingCount;
  private ReentrantReadWriteLock lock;
  DataListener listener;

  public UsbHost()
  {
    this.buffer = new byte[4096];
    this.scratch = new byte[5];
    this.pendingCount = 0;

    this.lock = new ReentrantReadWriteLock();

    this.listener = null;

    this.handler = null;

    this.serialDriver = null;

    this.initialized = false;

    // FileOutputStream truncates an existing minilog.txt, so each new UsbHost starts with an empty
    // file.
    this.logFile = new File(Environment.getExternalStorageDirectory() + "/minilog.txt");
    try {
      this.logStream = new FileOutputStream(this.logFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static void clearClosed(UsbHost host) {
    host.closed = false;
  }

  // appends one received byte to the ring buffer
  static void appendRxByte(UsbHost host, byte value) {
    // When 4096 bytes are already unread, the new byte is dropped with an error log rather than
    // overwriting old data; writeIndex wraps from 4095 to 0.
    host.lock.writeLock().lock();
    try {
      if (host.bufferedCount >= 4096) {
        LogUtil.error("UsbHost", "蓝牙接收缓冲溢出!");
        return;
      }
      host.buffer[(host.writeIndex++)] = value;
      host.writeIndex %= 4096;
      host.bufferedCount += 1;
    } finally {
      host.lock.writeLock().unlock();
    }
  }

  private void reportError(String errorMessage) {
    // The handler receives what 7 with the text as obj; without a handler only closed changes.
    this.closed = true;
    if (this.handler != null)
      this.handler.obtainMessage(7, errorMessage).sendToTarget();
  }

  /**
   * Takes the write lock even to read, because it moves readIndex and bufferedCount; returns false
   * without touching data when the buffer is empty.
   */
  private boolean readFromBuffer(byte[] data)
  {
    this.lock.writeLock().lock();
    try {
      if (this.bufferedCount == 0) {
        return false;
      }

      data[0] = this.buffer[(this.readIndex++)];
      this.readIndex %= 4096;
      this.bufferedCount -= 1;
      return true;
    } finally {
      this.lock.writeLock().unlock();
    }
  }

  /**
   * Discards all unread bytes, so Connect never hands leftovers from an earlier session to the
   * parsers.
   */
  private void resetBuffer() {
    this.lock.writeLock().lock();
    this.writeIndex = 0;
    this.readIndex = 0;
    this.bufferedCount = 0;
    this.lock.writeLock().unlock();
  }

  /**
   * When the link is already open, it only empties the buffer and returns true, without starting
   * another reader thread.
   */
  public boolean Connect() {
    try {
      if (connectType == 1) {
        if (ReaderApi.isOpen()) {
          LogUtil.info("UsbHost", "当前已经建立连接");
          resetBuffer();
          return true;
        }
        if (!ReaderApi.open()) {
          reportError("usb连接失败,请检查设备后重试!");
          return false;
        }
      } else if (connectType == 0) {
        if (this.serialDriver == null) {
          reportError("程序出错,mSerial = null");
          return false;
        }

        if (this.serialDriver.isConnected()) {
          LogUtil.info("UsbHost", "当前已经建立连接");
          resetBuffer();
          return true;
        }
        if (!this.serialDriver.begin(115200)) {
          reportError("usb连接失败,请检查设备后重试!");
          return false;
        }
      } else {
        reportError("程序出错,mSerial = null");
        return false;
      }
    }
    catch (Exception e)
    {
      // Any exception while opening closes the link and reports a generic error.
      e.printStackTrace();
      close();
      reportError("程序出错,UsbHost.Connect发生异常,请查看日志!");
      return false;
    }

    try {
      resetBuffer();

      // The reader thread starts only after the buffer has been emptied.
      UsbReadThread usbReadThread = new UsbReadThread(this);
      usbReadThread.start();

      return true;
    } catch (Exception e) {
      // If starting the thread fails, the link is closed and the error is reported after this
      // catch.
      e.printStackTrace();
      try {
        close();
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
    reportError("程序出错,UsbHost.Connect发生异常,请查看日志!");
    return false;
  }

  public void close()
  {
    try
    {
      // closed is set first, even when connectType matches neither link; errors while closing are
      // only printed.
      this.closed = true;

      if (connectType == 1) {
        if (ReaderApi.isOpen())
          ReaderApi.close();
      }
      else if (connectType == 0)
      {
        if ((this.serialDriver != null) && (this.serialDriver.isConnected()))
          this.serialDriver.end();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public int getUsbVersion() {
    int i = ReaderApi.probeDeviceType();
    // The probe result goes into the static connectType, switching the link for every instance.
    connectType = i;
    return i;
  }

  public FTDriver getmFTDriver() {
    return this.serialDriver;
  }

  public boolean isConnected() {
    return ReaderApi.isOpen();
  }

  public int recvServer(byte[] cmd_buffer, int timeout)
  {
    return recvServer_u12(cmd_buffer, timeout);
  }

  /**
   * Skips bytes until start byte 126, then collects until a 127 that makes the total dataLen + 8,
   * with dataLen little-endian at bytes 3 and 4. That 127 must also have a CRC16 over bytes 1 to
   * dataLen + 4 that matches the little-endian value stored after them. Example: dataLen 2 puts
   * the CRC at 7 and 8 and the 127 at 9, so 10 is returned and the whole frame stays in
   * cmd_buffer. A 127 that fails either check is kept as data.
   */
  public int recvServer_nomal(byte[] cmd_buffer, int timeout)
  {
    boolean state = false;
    int cur_len = 0;
    int dataLen = 0;
    long endTime = SystemClock.uptimeMillis() + timeout;

    byte[] recvTmp = new byte[1];
    byte[] fram_buffer = new byte[4096];
    while (endTime >= SystemClock.uptimeMillis()) {
      if (!readFromBuffer(recvTmp)) {
        SystemClock.sleep(500L);
      } else {
        if (!state) {
          if (126 == recvTmp[0]) {
            LogUtil.debug("UsbHost", "接收到包头");
            cmd_buffer[cur_len] = recvTmp[0];
            cur_len++;
            state = true;
          }

        }
        else
        {
          // A full buffer drops the partial frame and waits for the next start byte.
          if (cur_len >= cmd_buffer.length) {
            state = false;
            cur_len = 0;
            continue;
          }
          cmd_buffer[cur_len] = recvTmp[0];
          if (127 == recvTmp[0]) {
            LogUtil.debug("UsbHost", "接收到包尾");
            dataLen = (cmd_buffer[3] & 0xFF) + (cmd_buffer[4] & 0xFF) * 256;
            if ((cur_len + 1 != dataLen + 8) || (dataLen + 4 > fram_buffer.length)) {
              LogUtil.debug("UsbHost", "长度不正确nTempPos " + (cur_len + 1) + "nFrameLen = " + dataLen);
            }
            else {
              System.arraycopy(cmd_buffer, 1, fram_buffer, 0, dataLen + 4);

              char calcCrc = CrcUtil.crc16(fram_buffer, 4 + dataLen);

              int frameCrc = (cmd_buffer[(dataLen + 5)] & 0xFF) + (cmd_buffer[(dataLen + 6)] & 0xFF) * 256;
              if (frameCrc == calcCrc) {
                LogUtil.debug("UsbHost", "计算CRC正确 长度" + (cur_len + 1));
                return cur_len + 1;
              }

              LogUtil.debug("UsbHost", "计算器出来的crc:" + (int) calcCrc + "帧中的crc:" + frameCrc); }
          }
          cur_len++;
        }
      }
    }
    LogUtil.info("", "usb数据超时...");

    return 0;
  }

  /**
   * Start byte 4, little-endian length at bytes 1 and 2, and end byte 6 at index dataLen + 3, with
   * no CRC. Example: 4, 2, 0, two data bytes, 6 returns 6. A 6 that leaves the length unmatched is
   * kept as data.
   */
  public int recvServer_u12(byte[] cmd_buffer, int timeout)
  {
    long endTime = SystemClock.uptimeMillis() + timeout;

    byte[] recvTmp = new byte[1];

    boolean state = false;
    int cur_len = 0;
    // The deadline is checked before each read and an empty buffer sleeps 500 ms, so a call can
    // return up to about that long after the deadline.
    while (endTime >= SystemClock.uptimeMillis()) {
      if (!readFromBuffer(recvTmp)) {
        SystemClock.sleep(500L);
      } else {
        if (!state) {
          if (4 == recvTmp[0]) {
            LogUtil.debug("UsbHost", "接收到包头");
            cmd_buffer[cur_len] = recvTmp[0];
            cur_len++;
            state = true;
          }

        }
        else
        {
          if (cur_len >= cmd_buffer.length) {
            state = false;
            cur_len = 0;
            continue;
          }
          cmd_buffer[cur_len] = recvTmp[0];
          if (6 == recvTmp[0])
          {
            LogUtil.debug("UsbHost", "接收到包尾");
            if (cur_len + 1 > 3)
            {
              int dataLen = (cmd_buffer[1] & 0xFF) + (cmd_buffer[2] & 0xFF) * 256;
              if (cur_len + 1 != dataLen + 4) {
                LogUtil.debug("UsbHost", "长度不正确nTempPos " + (cur_len + 1) + "nFrameLen = " + dataLen);
              }
              else
                return cur_len + 1;
            }
          }
          cur_len++;
        }
      }
    }
    LogUtil.info("", "usb数据超时...");

    return 0;
  }

  public boolean send(byte[] data, int offset, int len)
  {
    try {
      // A bad offset or len throws here and is caught below, returning false without reportError.
      byte[] temp = new byte[len];
      System.arraycopy(data, offset, temp, 0, len);
      String e;
      int result;
      if (connectType == 1) {
        if (ReaderApi.isOpen()) {
          System.out.println("usb开始发送" + len);
          result = ReaderApi.sendWithLength(temp, len);
          System.out.println("usb发送完成" + result);
          // A negative result and a short write are both reported and return false; only a full
          // write logs the bytes.
          if (result < 0) {
            reportError("USB发送错误,返回值:" + result);
            return false;
          }

          if (result != len) {
            reportError("USB发送错误:发送了-" + result + ",实际上有-" + len);

            return false;
          }

          Commen.printhax(temp, len, "usb发送", 'v');
        } else {
          e = "USB发送错误:USB链接已经断开";
          reportError(e);
          return false;
        }

      }
      else if (connectType == 0) {
        if ((this.serialDriver != null) && (this.serialDriver.isConnected())) {
          System.out.println("usb开始发送" + len);
          result = this.serialDriver.write(temp, len);
          System.out.println("usb发送完成" + result);
          if (result < 0) {
            reportError("USB发送错误,返回值:" + result);
            return false;
          }

          if (result != len) {
            reportError("USB发送错误:发送了-" + result + ",实际上有-" + len);

            return false;
          }

          Commen.printhax(temp, len, "usb发送", 'v');
        }
        else
        {
          // With no driver set, the message names the null driver; otherwise it reports a broken
          // link.
          if (this.serialDriver == null)
            e = "程序出错,mSerial = null";
          else {
            e = "USB发送错误:USB链接已经断开";
          }
          reportError(e);
          return false;
        }
      } else {
        e = "程序出错,mSerial = null";
        reportError(e);
        return false;
      }

      return true;
    } catch (Exception e) {
      e.printStackTrace(); }
    return false;
  }

  public void setmFTDriver(FTDriver driver)
  {
    this.serialDriver = driver;
  }

  public void setmHandler(Handler handler) {
    this.handler = handler;
  }

  public void setmListener(DataListener listener) {
    this.listener = listener;
  }
}
