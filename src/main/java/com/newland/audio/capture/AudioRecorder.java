/*
 * Captures mono 16-bit PCM from the microphone at 44100 Hz on a background thread and queues it in
 * 2205-sample blocks. start sets the volatile recording flag and launches a thread running
 * RecordTask with this recorder. record opens the device and loops while the flag is set,
 * smoothing each block and pushing it into the shared AudioBuffer, and it can also write the block
 * to a log file. stop clears the flag and waits up to one second for the thread; record's finally
 * block stops and releases the device.
 */
package com.newland.audio.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Build;
import android.text.format.Time;

import java.io.File;
import java.io.FileOutputStream;

final class AudioRecorder
{
	// 音频采样率
	final int sampleRate = 44100;
	// 录制状态标志
	private volatile boolean recording = false;
	// 录音采样数据缓冲区
	private AudioBuffer buffer;
	// 日志输出目录
	private String outputDir = null;
	// 实现录制的组件
	AudioRecord audioRecord = null;
	// 录制线程
	private Thread recordThread;
	// 错误回调接口
	private RecorderConfig callback;

	/**
	 * 构造录音类对象
	 * 
	 * @param config
	 *           录音配置接口对象
	 * @param buffer
	 *           输出数据的缓冲区
	 */
	public AudioRecorder(RecorderConfig config, AudioBuffer buffer)
	{
		this.buffer = buffer;
		this.callback = config;
		this.outputDir = this.callback.getOutputDir();
	}
	
	/**
	 * 采样点平滑
	 */
	private static void smooth(final short[] samples, final int smoothLen)
	{
		// Runs a [1, 2, 1] / 4 filter in place from left to right, so each new value uses the
		// already smoothed neighbour on its left. For samples {0, 4, 8} it writes (0 + 8 + 8) / 4
		// = 4 into the middle. The sum is computed in int, so it cannot overflow before the cast
		// back to short. The first and last elements are never changed, and any smoothLen other
		// than 3 leaves the array untouched.
		if (smoothLen == 3)
		{
			for (int i = smoothLen - 1; i < samples.length; ++i)
			{
				samples[i-1] = (short)((samples[i - 2] + samples[i - 1] * 2 + samples[i]) / 4);
			}
		}

		return;
	}

	final void record()
	{
		// 声音采样缓存
		short[] samples;
		// VAD平滑窗口
		short[] smooth;
		// 日志文件输出器
		FileOutputStream fileout = null;

		// 初始化日志接口类
		if (this.callback.isLogEnabled())
		{
			try
			{
				System.out.println(outputDir);
				final File filedir = new File(outputDir);
				if (!filedir.exists() && !filedir.mkdirs())
				{
					System.err.println("Create Dir error");
				}

				final Time now = new Time();
				now.setToNow();
				// Time.month counts from zero, hence the + 1; the name joins the device model, the
				// OS release and the local time to the second.
				final File csvfile = new File(outputDir + "/" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_"
						+ String.format("%04d-%02d-%02d_%02d-%02d-%02d", now.year, now.month + 1, now.monthDay, now.hour,
								now.minute, now.second) + ".log");

				// 删除同名日志文件
				if (csvfile.exists())
				{
					csvfile.delete();
				}
				// 创建日志文件对象
				csvfile.createNewFile();
				System.out.println(csvfile.getAbsolutePath());
				fileout = new FileOutputStream(csvfile, true);
			}
			catch (Exception e)
			{
				// A failure while preparing the log only disables logging; recording still goes
				// ahead.
				e.printStackTrace();
				fileout = null;
			}
		}

		try
		{
			// Each read takes 50ms of samples
			int bufferRead = sampleRate / 20;

			// Define buffer
			final int recMinBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// bufferRead is 2205 samples, so the buffer is at least 4 × 2205 = 8820 and is then
			// doubled to 17640. A negative error code from getMinBufferSize is also below 8820 and
			// takes this path.
			int recBufSize = recMinBufSize;
			if (recMinBufSize < 4 * bufferRead)
			{
				recBufSize = 4 * bufferRead;
			}
			recBufSize <<= 1;

			// 先用构造函数初始化录音类AudioRecord，该参数是一些相关的配置参数
			if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED)
			{
				audioRecord.release();
			}
			audioRecord = new AudioRecord(AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, recBufSize);

			// check recorder object is ready
			int recordingState = 0;
			// try up to five times
			for (int waitcount = 0; waitcount < 5
					&& audioRecord.getState() != AudioRecord.STATE_INITIALIZED; ++waitcount)
			{
				try
				{
					// delay 50ms
					Thread.sleep(50);
				} catch (final Exception e)
				{
				}
			}

			// After up to five 50 ms waits (250 ms), a device that is still uninitialised is
			// reported and recording is cleared, so isRecording turns false; the finally block
			// still releases the device.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
			{
				// Report audio device error
				this.callback.reportError(RecordError.DEVICE_UNAVAILABLE);
				recording = false;
			}
			else
			{
				// 开始录音 接下来都是录音线程需要执行的代码
				audioRecord.startRecording();
				// 分配空间
				samples = new short[bufferRead];
				smooth = new short[bufferRead + 4];
				short[] smoothTail = new short[4];

				int failCount = 0;

				// 循环采样存数据
				while (recording)
				{
					short[] smoothed;

					Thread.sleep(5);

					recordingState = audioRecord.read(samples, 0, bufferRead);

					// check state of last read operate
					if (recordingState > 0)
					{
						// A successful read resets the count, so READ_FAILED is reported only
						// after more than five consecutive failures, and then again on every
						// further failure.
						failCount = 0;
					}
					else
					{
						// too much error, report error
						if (++failCount > 5)
						{
							// Report audio device error
							this.callback.reportError(RecordError.READ_FAILED);
						}
						continue;
					}

					// 拷贝平滑窗, 并拷贝缓冲区数据(跳过首个采样数据)到平滑窗口
					System.arraycopy(smoothTail, 0, smooth, 0, 2);
					// smooth now holds the two samples carried from the previous block followed by
					// the new 2205, so the filter works across block boundaries.
					System.arraycopy(samples, 0, smooth, 2, samples.length);
					// 采样平滑处理
					smooth(smooth, 3);
					smooth(smooth, 3);
					// 拷贝平滑窗口数据
					smoothed = new short[samples.length];
					// The output is smooth[1..2205], and smooth[2205] and smooth[2206] are kept as
					// the tail for the next block.
					System.arraycopy(smooth, 1, smoothed, 0, smoothed.length);
					// 保存尾数据到平滑窗口
					System.arraycopy(smooth, smoothed.length, smoothTail, 0, 2);

					// 防止队列阻塞
					if (buffer.size() > 50)
					{
						// At 50 ms per block, 50 queued blocks hold 2.5 s of audio; the whole
						// backlog is dropped, not just the oldest blocks.
						System.out.println("Incoming Queue full!, Clear It!\n");
						buffer.clear();
					}

					// 数据入队
					buffer.push(smoothed);
					// 写入文件
					if (fileout != null)
					{
						try
						{
							byte[] bytedata = new byte[smoothed.length << 1];
							for (int i = 0; i < smoothed.length; i++)
							{
								int offset = i << 1;
								bytedata[offset] = (byte) (smoothed[i] & 0x00ff);
								// Each sample is written little-endian: -2 (0xFFFE) becomes 0xFE,
								// then 0xFF.
								bytedata[offset + 1] = (byte) (smoothed[i] >>> 8);
							}
							fileout.write(bytedata);
							fileout.flush();
						}
						catch (Exception e)
						{
							e.printStackTrace();
							try
							{
								fileout.close();
							}
							catch (Exception e2)
							{
							}
							fileout = null;
						}
					}

					// yield CPU
					Thread.sleep(10);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			recording = false;
		}
		finally
		{
			// 录音结束，释放相关资源
			if (audioRecord != null)
			{
				try
				{
					if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
					{
						audioRecord.stop();
					}
				} catch (final Exception ex)
				{
					System.err.println("unexcept recorder status!");
					ex.printStackTrace();
				}
				audioRecord.release();
			}

			// 关闭日志文件
			if (fileout != null)
			{
				try
				{
					fileout.close();
				} catch (final Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized void start()
	{
		if (isRecording())
			return;

		// 录制线程启动
		recording = true;
		recordThread = new Thread(new RecordTask(this));
		recordThread.setPriority(Thread.NORM_PRIORITY);
		recordThread.start();
	}

	public void stop()
	{
		synchronized (this)
		{
			if (recording)
			{
				recording = false;
			}
			try
			{
				if (recordThread.isAlive())
				{
					// If start was never called, recordThread is null and the resulting exception
					// is swallowed by the empty catch.
					recordThread.join(1000);
				}
			} catch (final Exception e)
			{
			}
		}
	}

	public boolean isRecording()
	{
		return recording;
	}

}
