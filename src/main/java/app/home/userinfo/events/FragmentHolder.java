/*
 * Wraps a BaseUserInfoFragment as a SignInTarget, holding it in a public final field and adding no
 * behaviour of its own.
 */
package app.home.userinfo.events;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.signin.SignInTarget;

public class FragmentHolder implements SignInTarget {
    public final BaseUserInfoFragment fragment;
    public FragmentHolder(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
}
