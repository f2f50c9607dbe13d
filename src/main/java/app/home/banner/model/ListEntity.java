/*
 * Row model with item type 5 holding a list of cards.
 */
package app.home.banner.model;

import java.util.List;

public class ListEntity extends ItemEntity {
    public List<CardData> rows;

    public ListEntity(List<CardData> list) {
        super(5);
        rows = list;
    }
}
