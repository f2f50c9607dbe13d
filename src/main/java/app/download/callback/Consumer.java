/*
 * A single-method callback that takes a value of type T and returns nothing.
 */
package app.download.callback;

/**
 * 自定义消费者
 */
public interface Consumer<T> {
    void accept(T t);
}
