/*
 * Runs a blocking read loop on the client's input stream and rebuilds frames whose header may be
 * split across reads. Up to two header bytes are parked in client.frameBuffer, with
 * client.spareCount as their count, while client.spareFlag marks that a frame is being collected
 * into the local frame array. framePos, frameLen and syncCount persist across reads. Each complete
 * frame is passed to the client one byte at a time and client.listener is notified. When the
 * stream throws, the thread clears client.connected and calls onConnectionLost.
 */
package com.pelvobex.SYDReader;

import android.os.SystemClock;

/**
 * Reads chunks from client.inputStream and rebuilds frames: eight 85 bytes, then 4, a
 * little-endian length, the body, and end byte 6. Complete frames are queued byte by byte through
 * pushRxByte. Runs until a read throws.
 */
final class BluetoothReadThread extends Thread
{
  final BluetoothClient client;

  BluetoothReadThread(BluetoothClient client)
  {
    this.client = client;
  }

  @Override
  public final void run() {
    byte[] frame = new byte[4096];
    this.client.resetClosing();
    LogUtil.info("BluetoothClient", "蓝牙接收线程启动成功!");
    byte[] readBuf = new byte[1024];
    // Starts with no parked header bytes, so the first read is parsed from scratch.
    this.client.spareCount = 0;
    try
    {
      int framePos = 0;
      int frameLen = 0;
      int syncCount = 0;
      while (true) {
        int readLen = this.client.inputStream.read(readBuf, 0, 1024);
        // A count of zero or less is treated as no data: wait 1 ms and read again.
        if (readLen <= 0) {
          SystemClock.sleep(1L);
          continue;
        }
        LogUtil.info("蓝牙接收", "蓝牙接收");
        Commen.printhax(readBuf, readLen, "蓝牙接收", 'i');
        System.out.println("蓝牙接收长度" + readLen + "mTmp_len=" + this.client.spareCount);
        // the previous read ended inside a frame header: complete its length field first
        if ((this.client.spareCount > 0) && (this.client.spareCount < 3)) {
          // Still fewer than three header bytes in total: park these too and wait for the next
          // read.
          if (this.client.spareCount + readLen < 3)
          {
            System.arraycopy(readBuf, 0, this.client.frameBuffer, this.client.spareCount, readLen);
            frame[framePos] = this.client.frameBuffer[this.client.spareCount];
            this.client.spareCount += readLen;
            framePos++;
            continue;
          }

          int high;
          byte low;
          // With two parked bytes (the 4 and the low length byte), the high byte is the first new
          // byte. With one parked byte (the 4), the chunk starts with low, then high. Example:
          // spareCount 1 and a chunk beginning 0x10 0x00 gives frameLen 16.
          if (this.client.spareCount == 2) {
            high = (readBuf[0] & 0xFF) << 8;
            low = this.client.frameBuffer[1];
          } else {
            high = (readBuf[(2 - this.client.spareCount)] & 0xFF) << 8;
            low = readBuf[(1 - this.client.spareCount)];
          }
          frameLen = high + (low & 0xFF);
          System.out.println("计算出来的包长:" + frameLen);
          // framePos already counts the parked bytes and spareFlag is still set, so the loop below
          // appends this chunk after them.
          this.client.spareCount = 0;
        }

        for (int pos = 0; pos < readLen; pos++)
        {
          // The run of 85 bytes is counted across reads, so a sync run split over two chunks is
          // still found.
          if (readBuf[pos] == 85) {
            syncCount++;
          }
          else if ((syncCount == 8) && (readBuf[pos] == 4))
            this.client.spareFlag = false;
          else {
            syncCount = 0;
          }

          // A 4 right after exactly eight 85 bytes starts a new frame and abandons any partly
          // collected one.
          if ((readBuf[pos] == 4) && (syncCount == 8))
          {
            LogUtil.debug("BluetoothClient", "接收到包头");
            if (!this.client.spareFlag)
            {
              int remaining = readLen - pos;
              // The length field runs past this chunk: park the 4 and what follows in both buffers
              // and stop scanning; the fix-up above completes the header on the next read.
              if (remaining < 3)
              {
                System.arraycopy(readBuf, pos, this.client.frameBuffer, this.client.spareCount, remaining);
                this.client.spareCount = remaining;
                System.arraycopy(readBuf, pos, frame, 0, this.client.spareCount);
                framePos = this.client.spareCount + 0;
                this.client.spareFlag = true;
                break;
              }
              // framePos 0 lets the append step below store the 4 at frame[0], with the length in
              // frame[1] and frame[2].
              int high = (readBuf[(pos + 2)] & 0xFF) << 8;
              frameLen = (readBuf[(pos + 1)] & 0xFF) + high;
              this.client.spareFlag = true;
              framePos = 0;
            }
          }
          else if ((readBuf[pos] == 6) && (this.client.spareFlag) && (frameLen + 3 == framePos))
          {
            // The end byte counts only at index frameLen + 3, so a 6 inside the body stays data.
            // Example: frameLen 5 puts the body at indices 3 to 7 and the end at 8, 9 bytes in
            // all.
            LogUtil.debug("BluetoothClient", "接收到包尾");
            this.client.spareFlag = false;
            int total = framePos + 1;
            // spareFlag is already cleared, so the append step below skips this byte and it is
            // stored here.
            frame[framePos] = readBuf[pos];
            System.out.println("蓝牙长度" + total);
            // Frames with 6 and 3 at indices 7 and 8 are dropped instead of queued.
            if ((frame[7] != 6) || (frame[8] != 3))
            {
              for (int index = 0; index < total; index++) {
                this.client.pushRxByte(frame[index]);
              }
              this.client.spareCount = 0;

              if (this.client.listener != null) {
                this.client.listener.OnRecUsbData();
              }
            } else {
              this.client.spareCount = 0;
              System.out.println("过滤 0603");
            }
            framePos = 0;
          }
          // Inside a frame every byte is appended; reaching 4096 bytes abandons the frame.
          if (this.client.spareFlag) {
            frame[framePos] = readBuf[pos];
            framePos++;
            if (framePos >= frame.length) {
              this.client.spareFlag = false;
              framePos = 0;
            }
          }
        }
        SystemClock.sleep(1L);
      }
    } catch (Exception e) {
      e.printStackTrace();

      this.client.connected = false;

      // A requested close ends the thread quietly, while any other exception is logged as an error
      // first; both paths report the lost connection.
      if (this.client.closing) {
        this.client.resetClosing();
        this.client.onConnectionLost();
        LogUtil.info("BluetoothClient", "蓝牙接收线程退出!");
        return;
      }

      LogUtil.error("BluetoothClient", "蓝牙接收线程发生异常!");

      this.client.onConnectionLost();
    }
  }
}
