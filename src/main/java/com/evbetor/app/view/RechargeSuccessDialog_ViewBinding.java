/*
 * Fills RechargeSuccessDialog's ten view fields from a root view and releases them on unbind.
 * Fields bound with findRequiredViewAsType are also checked against the expected widget class. The
 * one-argument constructor searches the dialog window's decor view.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class RechargeSuccessDialog_ViewBinding implements Unbinder {
    private RechargeSuccessDialog target;

    @UiThread
    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog rechargeSuccessDialog) {
        // Uses the dialog window's decor view as the root.
        this(rechargeSuccessDialog, rechargeSuccessDialog.getWindow().getDecorView());
    }

    @UiThread
    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog rechargeSuccessDialog, View view) {
        // The target is stored so unbind can clear these same fields later.
        this.target = rechargeSuccessDialog;
        rechargeSuccessDialog.mTopImg = Utils.findRequiredView(view, R.id.dialog_recharge_img, "field 'mTopImg'");
        rechargeSuccessDialog.mPositive = Utils.findRequiredView(view, R.id.dialog_recharge_button_positive, "field 'mPositive'");
        rechargeSuccessDialog.mRecommendGroup = Utils.findRequiredView(view, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
        rechargeSuccessDialog.mDialogRechargeTitle = Utils.findRequiredViewAsType(view, R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
        rechargeSuccessDialog.mDialogRechargeDesc = Utils.findRequiredViewAsType(view, R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
        rechargeSuccessDialog.mRecommendTitle = Utils.findRequiredViewAsType(view, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
        // The recommendation list must be a RecyclerView or the lookup fails.
        rechargeSuccessDialog.mBookListView = Utils.findRequiredViewAsType(view, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
        rechargeSuccessDialog.mBannerImageView = Utils.findRequiredViewAsType(view, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
        // The description group is requested as a LinearLayoutCompat, so the layout must use that
        // class for this id.
        rechargeSuccessDialog.mRecommendDescGroup = Utils.findRequiredViewAsType(view, R.id.dialog_recharge_desc_group, "field 'mRecommendDescGroup'", LinearLayoutCompat.class);
        rechargeSuccessDialog.mDialogRechargeCoin = Utils.findRequiredViewAsType(view, R.id.dialog_recharge_coin, "field 'mDialogRechargeCoin'", TextView.class);
    }

    @Override
    @UiThread
    public void unbind() {
        RechargeSuccessDialog rechargeSuccessDialog = this.target;
        if (rechargeSuccessDialog == null) {
            // A second unbind throws instead of returning, because the target is cleared on the
            // first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what lets the check above detect a repeated
        // call.
        this.target = null;
        // Nulling each field lets the views be released, but any access afterwards would see null.
        rechargeSuccessDialog.mTopImg = null;
        rechargeSuccessDialog.mPositive = null;
        rechargeSuccessDialog.mRecommendGroup = null;
        rechargeSuccessDialog.mDialogRechargeTitle = null;
        rechargeSuccessDialog.mDialogRechargeDesc = null;
        rechargeSuccessDialog.mRecommendTitle = null;
        rechargeSuccessDialog.mBookListView = null;
        rechargeSuccessDialog.mBannerImageView = null;
        rechargeSuccessDialog.mRecommendDescGroup = null;
        rechargeSuccessDialog.mDialogRechargeCoin = null;
    }
}
