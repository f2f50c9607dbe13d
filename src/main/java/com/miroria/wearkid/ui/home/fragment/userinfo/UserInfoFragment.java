/*
 * Concrete subclass adding no members, so the abstract user-info fragment can be instantiated.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

public class UserInfoFragment extends BaseUserInfoFragment {
}
