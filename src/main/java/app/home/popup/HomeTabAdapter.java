/*
 * Supplies the home pager's fragments from the public tabs list, returning each entry's fragment
 * by position and the list size as the page count. An empty list gives 0 pages and null items, and
 * a null entry also yields null. Callers that change tabs must call notifyDataSetChanged, as
 * HomeIdleHandler does.
 */
package app.home.popup;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public HomeTabAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    public List<TabEntry> tabs = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        if (CommonUtils.isCollectionEmpty(tabs)) {
            return null;
        }

        TabEntry entry = tabs.get(position);
        if (entry == null) {
            return null;
        }
        return entry.fragment;
    }

    @Override
    public int getCount() {
        if (CommonUtils.isCollectionEmpty(tabs)) {
            return 0;
        }
        return tabs.size();
    }
}
