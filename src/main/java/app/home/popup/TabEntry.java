/*
 * Pairs a pager fragment with optional arguments, which are set on the fragment at construction
 * when they are non-null.
 */
package app.home.popup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class TabEntry {
    public Fragment fragment;

    public TabEntry(Fragment fragment, Bundle args) {
        this.fragment = fragment;
        if (args != null) {
            fragment.setArguments(args);
        }
    }
}
