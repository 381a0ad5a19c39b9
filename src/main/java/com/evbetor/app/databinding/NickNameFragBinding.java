/*
 * Keeps final references to a nickname form under a CoordinatorLayout root: an EditText for input,
 * a hint TextView and a confirm Button, with getRoot returning the root.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class NickNameFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText nickNameInput;

  /**
   * Unlike the field declarations, the input EditText comes before the hint TextView in the
   * parameter list; both follow the button.
   */
  public NickNameFragBinding(@NonNull CoordinatorLayout rootLayout, @NonNull Button confirmButton,
      @NonNull EditText nickNameInput, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.nickNameInput = nickNameInput;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
