/*
 * Single-method receiver for an asynchronous result; the value may be null.
 */
package app.download;

public interface ResultCallback<T> {

    public void onResult(T result);
}
