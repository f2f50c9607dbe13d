/*
 * Lets an activity veto WebBridgeImpl finishing it: returning true from either method skips the
 * finish.
 */
package app.web.bridge;

public interface FinishInterceptor {
    boolean interceptFinish();

    boolean interceptFinishImmediately();
}
