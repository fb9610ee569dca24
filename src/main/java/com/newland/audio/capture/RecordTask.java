package com.newland.audio.capture;

/**
 * Runs AudioRecorder.record() on the record thread.
 */
final class RecordTask implements Runnable
{
	private final AudioRecorder recorder;

	RecordTask(AudioRecorder recorder)
	{
		this.recorder = recorder;
	}

	public void run()
	{
		recorder.record();
	}
}
