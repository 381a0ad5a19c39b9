package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;

import util.ViewFinder;

/**
 * Holds the views of the detail info section, whose root is a LinearLayout. originDesText is bound
 * to tv_origin_des, so the field name does not match its id.
 */
public final class DetailInfoBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TextView ageInfo;

  public final TextView copyrightAuthor;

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
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = ViewFinder.find(R.id.age_info, rootView);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = ViewFinder.find(R.id.copyright_author, rootView);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat detailBottomReportView = ViewFinder.find(R.id.detail_bottom_report_view, rootView);
      if (detailBottomReportView == null) {
        break missingId;
      }

      // Required to exist but not stored; removing it from the layout makes bind throw.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = ViewFinder.find(R.id.detail_copyright_info, rootView);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = ViewFinder.find(R.id.publish_info, rootView);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView originDesText = ViewFinder.find(R.id.tv_origin_des, rootView);
      if (originDesText == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = ViewFinder.find(R.id.word_info, rootView);
      if (wordInfo == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters are TextView, so a swapped
      // pair compiles and binds the wrong view.
      return new DetailInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, originDesText, wordInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
