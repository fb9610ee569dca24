/*
 * Link in BoundedQueue's chain, holding one value, the next node and the queue it belongs to.
 */
package com.pelvobex.mid.util;

final class QueueNode {
	final BoundedQueue queue;
	public QueueNode next;
	Object value;

	public QueueNode(BoundedQueue queue, Object value) {
		this.queue = queue;
		this.value = value;
	}
	
}
