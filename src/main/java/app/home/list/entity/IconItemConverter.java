/*
 * Converts a list of card data into an IconListEntity. Each card's title, icon path and jump value
 * become one BannerItem, in input order. An empty list yields an entity with no items.
 */
package app.home.list.entity;

import app.history.data.CardPageResponse;
import app.model.banner.BannerItem;
import app.util.function.Converter;

import java.util.ArrayList;
import java.util.List;

public class IconItemConverter implements Converter {

    @Override
    public Object convert(Object o) {
        List data = (List) o;
        ArrayList<BannerItem> items = new ArrayList<>(data.size());
        for (CardPageResponse.CardPageResult.PageData.CardItem.CardData item
                : (List<CardPageResponse.CardPageResult.PageData.CardItem.CardData>) data) {
            items.add(new BannerItem(item.getTitle(), item.getIconPath(), item.getJumpValue()));
        }
        return new IconListEntity(items);
    }
}
