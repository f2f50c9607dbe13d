/*
 * Binds each age-group entry to an item_age_group row, showing its display name and choosing the
 * row's background from the adapter position alone, not from any selection state.
 */
package com.miroria.wearkid.ui.info.temp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import d.h.b.c.c.d.o.AgeGroupInfo;

public class AgeInfoGroupAdapter extends BaseQuickAdapter {

  public AgeInfoGroupAdapter() {
    super(R.layout.item_age_group);
  }

  @Override public void convert(BaseViewHolder helper, Object object) {
    AgeGroupInfo info = (AgeGroupInfo) object;
    helper.setText(R.id.ageNameView, info.getDisplayName());
    // Position 0 gets the selected background, position 1 the unselected one, and every later row
    // the plain rounded one.
    int pos = helper.getAdapterPosition();
    if (pos == 0) {
      helper.setBackgroundRes(R.id.ageNameView, R.drawable.bg_rounded_corner_selected);
    } else if (pos == 1) {
      helper.setBackgroundRes(R.id.ageNameView, R.drawable.bg_rounded_corner_unselected);
    } else {
      helper.setBackgroundRes(R.id.ageNameView, R.drawable.bg_rounded_corner);
    }
  }
}
