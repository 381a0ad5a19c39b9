/*
 * A field-less ViewBinding implementation whose getRoot returns null rather than an inflated view.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemReaderIndexBinding implements ViewBinding {

  @Override
  @NonNull public final View getRoot() {
    return null;
  }
}
