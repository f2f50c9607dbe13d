/*
 * Abstract base giving each subclass one public timestamp field that starts at zero.
 */
package app.ui.theme;

public abstract class ThemeTimestamp {

    public long timestamp = 0;

}
