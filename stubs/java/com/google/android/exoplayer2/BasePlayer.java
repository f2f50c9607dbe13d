package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's BasePlayer (ExoPlayer is not served): the holder of a registered
// listener, marked released when the listener is removed.
public abstract class BasePlayer {

    public static final class ListenerHolder {

        public final Player.EventListener listener;
        public boolean released;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && listener.equals(((ListenerHolder) other).listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
