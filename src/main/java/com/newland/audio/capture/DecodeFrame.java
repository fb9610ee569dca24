package com.newland.audio.capture;

/**
 * Result of a frame header search: offset of the header in the block (negative when none was
 * found) and the modulation mode it announces.
 */
final class DecodeFrame
{
	int offset = -1;
	int mode = 0;
}
