/*
 * Copies view references from the inflated layout into fields of SubscribeDialog, one lookup per
 * resource id, using ButterKnife's Utils helpers. These helpers throw an IllegalStateException
 * naming the quoted field when a required id is absent. The one-argument constructor takes the
 * dialog window's decor view as the root and hands off to the two-argument one. unbind is empty,
 * so the dialog keeps every reference after unbinding.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;
import com.evbetor.app.widget.ActOperationBannerView;

import group.deny.reader.widget.PlainTextView;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog_ViewBinding implements Unbinder {
    @UiThread
    public SubscribeDialog_ViewBinding(SubscribeDialog subscribeDialog) {
        // getWindow() is called on the dialog, so the layout holding these ids must already be in
        // its window when this runs, or the first required lookup throws.
        this(subscribeDialog, subscribeDialog.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeDialog_ViewBinding(SubscribeDialog subscribeDialog, View view) {
        // The AsType lookups also cast the found view to the given class, and fail with the same
        // field name if the view is of another type.
        subscribeDialog.tvHint2 = Utils.findRequiredViewAsType(view, R.id.subscribe_hint_2, "field 'tvHint2'", TextView.class);
        // mButton is kept as a plain View, so no type check is made on it.
        subscribeDialog.mButton = Utils.findRequiredView(view, R.id.subscribe_submit, "field 'mButton'");
        subscribeDialog.mCheckBox = Utils.findRequiredViewAsType(view, R.id.subscribe_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
        subscribeDialog.mAbstract = Utils.findRequiredViewAsType(view, R.id.subscribe_summary, "field 'mAbstract'", PlainTextView.class);
        subscribeDialog.mBatchButton = Utils.findRequiredViewAsType(view, R.id.subscribe_batch_button, "field 'mBatchButton'", IconTextView.class);
        subscribeDialog.mTitle = Utils.findRequiredViewAsType(view, R.id.subscribe_title, "field 'mTitle'", TextView.class);
        subscribeDialog.mDisplayPrice = Utils.findRequiredViewAsType(view, R.id.subscribe_display_price, "field 'mDisplayPrice'", TextView.class);
        subscribeDialog.mDisplaySurplusCoin = Utils.findRequiredViewAsType(view, R.id.subscribe_display_surplus_coin, "field 'mDisplaySurplusCoin'", TextView.class);
        subscribeDialog.mDisplaySurplusPremium = Utils.findRequiredViewAsType(view, R.id.subscribe_display_surplus_premium, "field 'mDisplaySurplusPremium'", TextView.class);
        subscribeDialog.mRealPriceView = Utils.findRequiredViewAsType(view, R.id.subscribe_real_price, "field 'mRealPriceView'", TextView.class);
        subscribeDialog.mButtonPayView = Utils.findRequiredViewAsType(view, R.id.subscribe_pay_now, "field 'mButtonPayView'", TextView.class);
        // The result is discarded: this lookup and the next one only check that both discount
        // views exist in the layout, so a layout without either id still fails binding.
        Utils.findRequiredView(view, R.id.subscribe_discount_flag, "field 'mDiscountFlagView'");
        Utils.findRequiredView(view, R.id.subscribe_discount_buy, "field 'mDiscountBuyView'");
        subscribeDialog.mDivider = Utils.findRequiredView(view, R.id.subscribe_batch_button_divider, "field 'mDivider'");
        subscribeDialog.mBuyDiscountTextView = Utils.findRequiredViewAsType(view, R.id.subscribe_discount_buy_text, "field 'mBuyDiscountTextView'", TextView.class);
        subscribeDialog.mSubscribeBanner = Utils.findRequiredViewAsType(view, R.id.subscribe_dialog_operation_banner, "field 'mSubscribeBanner'", ActOperationBannerView.class);
    }

    /**
     * Nothing is cleared here, so the dialog's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
