/*
 * Pairs an id with a flag that tells whether new content exists under that id.
 */
package app.history.data;

public class UnreadStatus {
    public long id;
    public boolean hasNew;

    public long getId() {
        return id;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setId(long id) {
        this.id = id;
    }
}
