/*
 * Implements ViewBinding with just a getRoot method and no bound view fields or inflate helper.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseNoMoreBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
