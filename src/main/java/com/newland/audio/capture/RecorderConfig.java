package com.newland.audio.capture;

/**
 * Settings and error sink of an AudioRecorder.
 */
interface RecorderConfig
{
	String getOutputDir();

	boolean isLogEnabled();

	void reportError(RecordError error);
}
