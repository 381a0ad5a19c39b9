/*
 * Holds the web fragment's progress bar, WebView and swipe-refresh layout, with getRoot returning
 * rootView. Only a constructor is provided, so the caller looks up the views and supplies them.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

public final class WebFragBinding implements ViewBinding {
  @NonNull
  public final ScrollChildSwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView webView;

  /**
   * rootView and swipeRefresh share a type, so the compiler cannot catch them being swapped; the
   * root goes first.
   */
  public WebFragBinding(@NonNull ScrollChildSwipeRefreshLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ScrollChildSwipeRefreshLayout swipeRefresh,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
