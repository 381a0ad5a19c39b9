/*
 * Finds the toolbar and the book list in the activity's decor view and assigns them to its fields.
 * Each lookup fails when the id is missing or the view has another type, so the activity creates
 * the binding after setContentView.
 */
package com.evbetor.app.ui.subscribesetting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obvevel.app.R;

import butterknife.internal.Utils;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  private SubscribeSettingActivity target;

  @UiThread
  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  /** Clears the bound views (ButterKnife's unbind). */
  @Override
  public void unbind() {
    target.mToolbar = null;
    target.mRecyclerView = null;
    // target is cleared last, so a second unbind fails on the null reference.
    target = null;
  }
}
