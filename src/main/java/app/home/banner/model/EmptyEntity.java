/*
 * Row model with item type 6 and no data.
 */
package app.home.banner.model;

public class EmptyEntity extends ItemEntity {
    public EmptyEntity() {
        super(6);
    }
}
