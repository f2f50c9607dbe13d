/*
 * Row model with item type 0, creatable only within this package or by subclasses.
 */
package app.home.banner.model;

public class HeaderEntity extends ItemEntity {
    protected HeaderEntity() {
        super(0);
    }
}
