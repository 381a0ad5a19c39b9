/*
 * Implements the ViewBinding contract without fields; getRoot returns null each time.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBatchSubscribeCountBinding implements ViewBinding {
  
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
