/*
 * Holds one titled page of ranked content entries; each ContentItem carries its rank, image, tag,
 * title and link fields as plain public data.
 */
package app.ranking.content;

import java.util.List;

public class ContentPage {

    public String title;
    public List<ContentItem> content_list;

    public static class ContentItem{
        public int rank;
        public String img_url;
        public String tag;
        public String title;
        public String link_name;
        public int link_type;
        public String link_value;
        public int new_pay_type;
    }
}
