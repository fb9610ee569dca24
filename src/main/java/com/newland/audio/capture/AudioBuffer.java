package com.newland.audio.capture;

import java.util.LinkedList;

/**
 * Thread-safe queue of sample blocks between the recorder and the decode worker.
 */
final class AudioBuffer
{
	private final LinkedList<short[]> queue = new LinkedList<short[]>();

	synchronized int size()
	{
		return queue.size();
	}

	synchronized void clear()
	{
		queue.clear();
	}

	synchronized void push(short[] block)
	{
		queue.addLast(block);
	}

	/** @return the oldest block, or null when empty */
	synchronized short[] read()
	{
		return queue.isEmpty() ? null : queue.removeFirst();
	}
}
