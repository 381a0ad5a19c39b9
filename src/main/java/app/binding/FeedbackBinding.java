/*
 * Binds an inflated screen with a CoordinatorLayout root, a FrameLayout container, two action text
 * views and a toolbar. The caller supplies the root view, and bind checks five ids in a fixed
 * order, throwing with the name of the first one that is missing. The app bar is required but only
 * checked, not stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;


public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView feedbackActionText;

  @NonNull
  public final TextView feedbackActionMineText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * feedbackActionText and feedbackActionMineText are adjacent TextView parameters, so the
   * compiler does not check their order.
   */
  public FeedbackBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout container,
      @NonNull TextView feedbackActionText, @NonNull TextView feedbackActionMineText,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.feedbackActionText = feedbackActionText;
    this.feedbackActionMineText = feedbackActionMineText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The container id is taken from the Material components library's R class, so the layout
      // must reference that library id, not one of the app's.
      id = com.google.android.material.R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_action;
      TextView feedbackActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionText == null) {
        break missingId;
      }

      id = R.id.feedback_action_mine;
      TextView feedbackActionMineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionMineText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root of another type throws
      // ClassCastException here.
      return new FeedbackBinding((CoordinatorLayout) rootView, container, feedbackActionText,
          feedbackActionMineText, toolbar);
    }
    // Only reached through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
