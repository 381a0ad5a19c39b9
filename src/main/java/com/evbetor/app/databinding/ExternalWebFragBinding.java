/*
 * Binds the views of a web page screen: a WebView with a ProgressBar and a SwipeRefreshLayout,
 * plus a toolbar, an ImageFilterView and a custom status layout, inside a root ConstraintLayout.
 * Every field is final and assigned once in the constructor, and getRoot returns that root
 * ConstraintLayout, so the whole view tree is reached through it.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;

public final class ExternalWebFragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * rootView and contentLayout are both ConstraintLayout, so passing them in swapped positions
   * still compiles but binds the wrong views; keep the positional order of this signature, which
   * differs from the field order.
   */
  public ExternalWebFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewStatusLayout statusLayout, @NonNull Toolbar toolbar,
      @NonNull ImageFilterView imageFilterView, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.imageFilterView = imageFilterView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
