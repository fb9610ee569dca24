/*
 * Synchronized singly linked FIFO of non-null objects with a fixed capacity. offer appends at the
 * tail and refuses null or overflow, poll removes from the head, and transferFrom drains another
 * queue into this one. Each offer wakes waiting threads with notifyAll.
 */
package com.pelvobex.mid.util;

public final class BoundedQueue {
	private int capacity;
	private int count;
	private QueueNode head;
	private QueueNode tail;

	public BoundedQueue() {
		head = null;
		tail = null;
		count = 0;
		// Default capacity; BaseTransport uses it for its receive queue.
		capacity = 100000;
	}

	public BoundedQueue(byte b) {
		this();
		// The byte argument only selects the smaller capacity of 100; its value is ignored.
		capacity = 100;
	}

	public final int size() {
		return count;
	}

	public final synchronized boolean transferFrom(BoundedQueue source) {
		while (true) {
			// Source items are polled even when offer refuses them, so once this queue is full the
			// remaining items are discarded.
			Object poll = source.poll();
			if (poll == null) {
				break;
			}
			offer(poll);
		}
		return true;
	}

	public final synchronized boolean offer(Object value) {
		boolean ret;
		if (value == null) {
			ret = false;
		} else if (count >= capacity) {
			notifyAll();
			ret = false;
		} else if (tail != null) {
			tail.next = new QueueNode(this, value);
			tail = tail.next;
			count++;
			notifyAll();
			ret = true;
		} else if (head != null) {
			ret = false;
		} else {
			head = new QueueNode(this, value);
			tail = head;
			count++;
			notifyAll();
			ret = true;
		}
		return ret;
	}

	public final synchronized Object poll() {
		Object ret;
		QueueNode current = head;
		if (head != null) {
			head = head.next;
			// When the list becomes empty, tail is also cleared so the next offer starts a new
			// head.
			if (head == null) {
				tail = null;
			}
			count--;
		}
		if (current == null) {
			ret = null;
		} else {
			ret = current.value;
		}
		return ret;
	}
}
