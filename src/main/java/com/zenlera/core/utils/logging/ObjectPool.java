/*
 * Recycles instances through a concurrent queue: acquire reuses a released instance, or calls
 * create when the queue is empty, and release returns an instance for later reuse.
 */
package com.zenlera.core.utils.logging;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

abstract class ObjectPool<T> {
  private final Queue<T> queue = new ConcurrentLinkedQueue<>();
  
  public abstract T create();

  public T acquire() {
    T instance = queue.poll();
    if (instance == null) {
      instance = create();
    }
    return instance;
  }

  public void release(T instance) {
    queue.offer(instance);
  }
}
