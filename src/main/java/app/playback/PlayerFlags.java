package app.playback;

public class PlayerFlags {
    public static boolean enabled = true;
    /**
     * volatile makes writes visible across threads; enabled has no such guarantee.
     */
    public static volatile boolean running = false;
}
