package com.newland.audio.capture;

/**
 * Errors reported by the AudioRecorder.
 */
public enum RecordError
{
	// 录音设备不可用
	DEVICE_UNAVAILABLE,
	// 读取采样失败
	READ_FAILED
}
