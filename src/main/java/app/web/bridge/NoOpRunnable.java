/*
 * Do-nothing Runnable; the private constructor makes INSTANCE the one shared object.
 */
package app.web.bridge;

    public final class NoOpRunnable implements Runnable {
        public static final NoOpRunnable INSTANCE = new NoOpRunnable();

        private NoOpRunnable() {
        }

        @Override
        public final void run() {
        }
    }
