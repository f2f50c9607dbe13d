/*
 * Declares a fragment that inherits all behavior from BaseHomeListFragment unchanged.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

public class HomeListFragment extends BaseHomeListFragment{

}
