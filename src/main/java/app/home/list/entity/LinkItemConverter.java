/*
 * Converts a list of card data into a LinkListEntity, building one BannerLink per card from its
 * title and link origin id in input order. An empty list gives an empty entity.
 */
package app.home.list.entity;

import app.history.data.CardPageResponse;
import app.model.banner.BannerLink;
import app.util.function.Converter;

import java.util.ArrayList;
import java.util.List;

public class LinkItemConverter implements Converter {

    @Override
    public Object convert(Object o) {
        List data = (List) o;
        ArrayList<BannerLink> links = new ArrayList<>(data.size());
        for (CardPageResponse.CardPageResult.PageData.CardItem.CardData item
                : (List<CardPageResponse.CardPageResult.PageData.CardItem.CardData>) data) {
            links.add(new BannerLink(item.getTitle(), item.getLinkOriginId()));
        }
        return new LinkListEntity(links);
    }
}
