/*
 * Holds a room's name and two flags, enabled and showTitle; the constructor sets them, and as
 * public fields they can be changed afterwards.
 */
package app.poem.home.model;

public class RoomConfig {
    public String name;
    public boolean enabled;
    public boolean showTitle;

    public RoomConfig(String name, boolean enabled, boolean showTitle) {
        this.name = name;
        this.enabled = enabled;
        this.showTitle = showTitle;
    }
}
