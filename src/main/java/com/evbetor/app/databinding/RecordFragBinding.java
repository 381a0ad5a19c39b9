/*
 * Wraps a FrameLayout root containing a RecyclerView and a NewStatusLayout; the constructor fixes
 * all three final references, and getRoot exposes the FrameLayout.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;

public final class RecordFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NewStatusLayout statusLayout;

  /**
   * Parameters line up with the fields: root first, then the list, then the status layout.
   */
  public RecordFragBinding(@NonNull FrameLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull NewStatusLayout statusLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
