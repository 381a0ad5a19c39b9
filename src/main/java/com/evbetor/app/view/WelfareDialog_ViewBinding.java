/*
 * Binds mWelfareCover by id from the source view, and also requires dialog_welfare_group to exist
 * without storing it; unbind does nothing.
 */
package com.evbetor.app.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;
import com.evbetor.app.widget.AreaClickView;

public class WelfareDialog_ViewBinding implements Unbinder {
  @UiThread public WelfareDialog_ViewBinding(WelfareDialog target, View source) {
    target.mWelfareCover = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_cover, "field 'mWelfareCover'", AreaClickView.class);
    Utils.findRequiredView(source, R.id.dialog_welfare_group, "field 'mWelfareGroup'");
  }

  @Override public void unbind() {
  }
}
