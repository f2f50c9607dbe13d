/*
 * Row model with item type 4 wrapping a single card.
 */
package app.home.banner.model;

public class SingleEntity extends ItemEntity {
    public CardData card;

    public SingleEntity(CardData card) {
        super(4);
        this.card = card;
    }
}
