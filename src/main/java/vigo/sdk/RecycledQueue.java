/*
 * Keeps values in a singly linked list where add and poll both work at the head, so the most
 * recently added value is polled first. Removed nodes go to a free list for reuse by later adds.
 * queueLock guards the list and poolLock guards the free list; poolLock is taken inside queueLock.
 */
package vigo.sdk;

public class RecycledQueue<E> {
    private class Node<E> {
        private E value = null;
        private Node<E> next = null;
    }

    private final Object poolLock = new Object();
    private Node<E> freeList = null;
    private final Object queueLock = new Object();
    private Node<E> queueHead = null;

    private Node<E> obtainNode() {
        if (null == freeList) {
            return new Node<>();
        }
        synchronized (poolLock) {
            Node<E> res = freeList;
            freeList = res.next;
            return res;
        }
    }

    private void recycleNode(Node<E> node) {
        synchronized (poolLock) {
            node.next = freeList;
            node.value = null;
            freeList = node;
        }
    }

    public void add(E value) {
        synchronized (queueLock) {
            Node<E> node = obtainNode();
            node.value = value;

            node.next = queueHead;
            queueHead = node;
        }
    }

    public E poll() {
        synchronized (queueLock) {
            if (null == queueHead) {
                return null;
            }
            Node<E> node = queueHead;
            queueHead = queueHead.next;

            E res = node.value;
            recycleNode(node);
            return res;
        }
    }

    public interface Transformer<E> {
        E transform(E value);
    }

    /**
     * The transformer sees the head value, or null when the list is empty. A null result removes
     * the head, a non-null result on an empty list is added, and otherwise the result replaces the
     * head value. The nested add and poll re-enter queueLock, which Java monitors allow.
     */
    public void transformHead(Transformer<E> transformer) {
        synchronized (queueLock) {
            E tmp = transformer.transform(null == queueHead ? null : queueHead.value);
            if (null == tmp) {
                poll();
            } else if (null == queueHead) {
                add(tmp);
            } else {
                queueHead.value = tmp;
            }
        }
    }

    public boolean isEmpty() {
        return null == queueHead;
    }

    /**
     * The list is detached under queueLock and its nodes are recycled afterwards, outside that
     * lock.
     */
    public void clear() {
        Node<E> node;
        synchronized (queueLock) {
            node = queueHead;
            queueHead = null;
        }

        while (node != null) {
            // recycling overwrites node.next, so read it first
            Node<E> next = node.next;
            recycleNode(node);
            node = next;
        }
    }
}
