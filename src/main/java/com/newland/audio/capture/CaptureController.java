package com.newland.audio.capture;

/**
 * Entry of the audio capture: records from the microphone into an AudioBuffer and runs a
 * DecodeWorker over it, reporting frames to the Listener.
 */
public class CaptureController implements RecorderConfig
{
	/** Callbacks of the capture. */
	public interface Listener
	{
		void onSpeechStart();

		void onResult(DecodeResult result);

		void onError(RecordError error);

		boolean isDebugEnabled();
	}

	// 解码线程运行标志
	volatile boolean running = false;
	// 是否正在收集一个数据段
	volatile boolean decoding = false;
	// 音频采样数据队列
	final AudioBuffer audio = new AudioBuffer();
	// 回调接口
	final Listener listener;
	// 日志输出目录, null 表示不记录
	private final String outputDir;

	private final AudioRecorder recorder;
	private Thread decodeThread;

	public CaptureController(Listener listener, String outputDir)
	{
		this.listener = listener;
		this.outputDir = outputDir;
		this.recorder = new AudioRecorder(this, audio);
	}

	public synchronized void start()
	{
		if (running)
			return;
		audio.clear();
		decoding = false;
		running = true;
		recorder.start();
		decodeThread = new Thread(new DecodeWorker(this));
		decodeThread.start();
	}

	public synchronized void stop()
	{
		running = false;
		recorder.stop();
		audio.clear();
	}

	public boolean isRunning()
	{
		return running;
	}

	@Override
	public String getOutputDir()
	{
		return outputDir;
	}

	@Override
	public boolean isLogEnabled()
	{
		return outputDir != null;
	}

	@Override
	public void reportError(RecordError error)
	{
		listener.onError(error);
	}
}
