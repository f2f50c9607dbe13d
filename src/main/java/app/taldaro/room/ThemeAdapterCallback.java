/*
 * Pairs a theme-list adapter with one LevelInfo item as a ThemeStyle; the shown code only stores
 * both references.
 */
package app.taldaro.room;

import app.ui.theme.ThemeStyle;
import app.ranking.model.LevelInfo;
import com.miroria.wearkid.taldaro.TaldaRoThemeAdapter;

/**
 * 主题列表 Adapter 回调
 */
public class ThemeAdapterCallback implements ThemeStyle {

    public final TaldaRoThemeAdapter adapter;
    public final LevelInfo item;

    public ThemeAdapterCallback(TaldaRoThemeAdapter adapter, LevelInfo item) {
        this.adapter = adapter;
        this.item = item;
    }
}
