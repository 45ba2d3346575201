/*
 * Reuses instances: obtain returns an object from the RecycledQueue, or a new one from the factory
 * when poll gives null, and recycle puts an object back.
 */
package vigo.sdk;

public class ObjectPool<T>
{
    public interface Factory<T> {
        T create();
    }

    private final RecycledQueue<T> stack;
    private final Factory<T> factory;

    public ObjectPool(Factory<T> factory) {
        this.factory = factory;
        this.stack = new RecycledQueue<T>();
    }

    public T obtain() {
        T object = stack.poll();
        if (object == null) {
            object = factory.create();
        }
        return object;
    }

    public void recycle(T object) {
        stack.add(object);
    }
}
