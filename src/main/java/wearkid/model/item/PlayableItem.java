package wearkid.model.item;

import androidx.databinding.ObservableBoolean;

/**
 * The item the app info panel binds: each text field fills one labelled line of the panel, and
 * checked is the panel's switch.
 */
public class PlayableItem {
    public String appKey;
    public int type;
    public String coverUrl;
    public String id;
    public String description;
    public String subtitle;
    public String appSecret;
    public String title;
    public ObservableBoolean checked = new ObservableBoolean();
}
