/*
 * Wraps a LinearLayout-rooted book detail section in typed references to its text views and one
 * LinearLayoutCompat. Inflate builds the view from its layout, with the parent only supplying
 * layout parameters. It optionally adds the view to that parent and then hands it to bind. Bind
 * looks up each required child in a fixed order. It either builds the binding or throws an error
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


public final class DetailInfoBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TextView ageInfo;

  public final TextView copyrightAuthor;

  /**
   * This field is a LinearLayoutCompat, not a TextView. The lookup's generic return type hides the
   * cast, so a view of another class under this id fails with ClassCastException at the assignment
   * in bind.
   */
  public final LinearLayoutCompat detailBottomReportView;

  public final TextView publishInfo;

  public final TextView originDesText;

  public final TextView wordInfo;

  public DetailInfoBinding(LinearLayout rootView, TextView ageInfo,
      TextView copyrightAuthor, LinearLayoutCompat detailBottomReportView,
      TextView publishInfo, TextView originDesText, TextView wordInfo) {
    this.rootLayout = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.detailBottomReportView = detailBottomReportView;
    this.publishInfo = publishInfo;
    this.originDesText = originDesText;
    this.wordInfo = wordInfo;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. The inflated root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_copy_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order written. For example, if both publish_info and word_info are
    // absent, id holds publish_info when the break fires, so publish_info is the name reported.
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = ViewBindings.findChildViewById(rootView, R.id.age_info);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = ViewBindings.findChildViewById(rootView, R.id.copyright_author);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat detailBottomReportView = ViewBindings.findChildViewById(rootView, R.id.detail_bottom_report_view);
      if (detailBottomReportView == null) {
        break missingId;
      }

      id = R.id.detail_copyright_info;
      // detail_copyright_info must be present, but it is not kept, since the constructor has no
      // parameter for it.
      ConstraintLayout detailCopyrightInfo = ViewBindings.findChildViewById(rootView, R.id.detail_copyright_info);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = ViewBindings.findChildViewById(rootView, R.id.publish_info);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView originDesText = ViewBindings.findChildViewById(rootView, R.id.tv_origin_des);
      if (originDesText == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = ViewBindings.findChildViewById(rootView, R.id.word_info);
      if (wordInfo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of the wrong type therefore surfaces
      // as ClassCastException only when every child was found.
      return new DetailInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, originDesText, wordInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
