/*
 * Calls DialogUtils.dismissAll each time the observed value changes, whatever its value; a
 * non-Integer value fails the cast with ClassCastException.
 */
package app.home.userinfo.events;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.dialog2.DialogUtils;

public class CounterObserver implements Observer {
    public CounterObserver(BaseUserInfoFragment fragment){
    }
    @Override
    public void onChanged(Object object){
        Integer value = (Integer)object;
        DialogUtils.dismissAll();
    }
}
