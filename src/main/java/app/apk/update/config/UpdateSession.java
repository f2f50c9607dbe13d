package app.apk.update.config;

/**
 * The state that one ApkUpdater keeps between its update checks; nothing is kept yet.
 */
public class UpdateSession {
}
