/*
 * Binds a dialog view the caller has already inflated, whose root must be a ConstraintLayout. bind
 * requires eleven views below it but keeps only four as fields: join, line, topUp and watchAd. The
 * others must merely exist. Any absent view makes bind throw with that view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchAdDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView join;

  public final View line;

  public final TextView topUp;

  public final TextView watchAd;

  public WatchAdDialogBinding(ConstraintLayout root, TextView join,
      View line, TextView topUp, TextView watchAd) {
    this.root = root;
    this.join = join;
    this.line = line;
    this.topUp = topUp;
    this.watchAd = watchAd;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static WatchAdDialogBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup returns null and the labeled block is
    // left, id names that view in the exception.
    int id;
    missingId: {
      // bottom_view, content1, content2, title1, title2, title3 and watch_ad_view are looked up
      // only to confirm they exist. Removing any of them from the layout makes bind throw even
      // though no field uses them.
      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.top_up;
      TextView topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      TextView watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      id = R.id.watch_ad_view;
      ConstraintLayout watchAdView = ViewBindings.findChildViewById(rootView, id);
      if (watchAdView == null) {
        break missingId;
      }

      // Casting the root comes after all eleven checks. A root of another class throws
      // ClassCastException here.
      return new WatchAdDialogBinding((ConstraintLayout) rootView, join, line, topUp, watchAd);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
