/*
 * Fills each bound view field of SignSuccessDialog by resource id from a source view. Every lookup
 * goes through Utils.findRequiredView or findRequiredViewAsType, which fail when the id is missing
 * or the view has the wrong type, naming the field in the message. The one-argument constructor
 * uses the dialog window's decor view as the source. unbind does nothing, so the fields keep their
 * views.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  @UiThread public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
    // getWindow() is read here, so the dialog must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
    // mPositive and mRecommendGroup are looked up as plain Views, and the other fields are checked
    // against their declared types.
    target.mPositive = Utils.findRequiredView(source, R.id.dialog_common_button_positive, "field 'mPositive'");
    target.mRecommendGroup = Utils.findRequiredView(source, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
    target.mDialogCommonTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'mDialogCommonTitle'", TextView.class);
    target.mDialogSignDay = Utils.findRequiredViewAsType(source, R.id.dialog_sign_day, "field 'mDialogSignDay'", TextView.class);
    target.mPremiumNext = Utils.findRequiredViewAsType(source, R.id.dialog_sign_premium_next, "field 'mPremiumNext'", TextView.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
    target.mBookListView = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
  }

  @Override public void unbind() {
  }
}
