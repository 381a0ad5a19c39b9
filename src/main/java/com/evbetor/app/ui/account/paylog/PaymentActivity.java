/*
 * Hosts the purchase log screen. It sets up a back-arrow toolbar and a coupon link, converts both
 * labels to Simplified or Traditional Chinese to match the app language, and places a
 * PaymentLogFragment in the container. The "coin_user" string travels from start() as an intent
 * extra into mCoinUser, and then into the fragment's arguments under the same key. Launching
 * through start() is therefore what supplies it.
 */
package com.evbetor.app.ui.account.paylog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AppGlobals;
import common.platform.android.ext.text.convert.util.AppUtils;

import unnamed.PendingOrder;

public final class PaymentActivity extends BaseActivity {
    public Toolbar mToolbar;
    /**
     * Starts as the empty string but is overwritten in onCreate by the extra, which is null when
     * the activity is started without "coin_user".
     */
    public String mCoinUser = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black);
        // The toolbar navigation and the coupon text each get a PendingOrder listener bound to
        // this activity, told apart by kind 0 and kind 1.
        mToolbar.setNavigationOnClickListener(new PendingOrder(0, this));
        TextView textView = (TextView) findViewById(R.id.get_coin_coupon);
        textView.setOnClickListener(new PendingOrder(1, this));
        // Show the labels in the Chinese script that matches the app language.
        if (Intrinsics.areEqual(AppGlobals.getLanguageTag(), "zh-cn")) {
            mToolbar.setTitle(AppUtils.toSimplified(getString(R.string.purchase_log)));
            textView.setText(AppUtils.toSimplified(textView.getText().toString()));
        } else {
            mToolbar.setTitle(AppUtils.toTraditional(getString(R.string.purchase_log)));
            textView.setText(AppUtils.toTraditional(textView.getText().toString()));
        }
        String stringExtra = getIntent().getStringExtra("coin_user");
        this.mCoinUser = stringExtra;
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        String coinUser = this.mCoinUser;
        PaymentLogFragment paymentLogFragment = new PaymentLogFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("coin_user", coinUser);
        paymentLogFragment.setArguments(bundle2);
        // replace, not add, so a fragment restored after recreation is swapped out rather than
        // stacked under the new one.
        beginTransaction.replace(R.id.container, paymentLogFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home/up item is treated as a back press, but the call still falls through to the
        // superclass and returns its result.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds an explicit intent that carries coinUser under "coin_user", the key onCreate reads
     * back.
     */
    public static final void start(Context context, String coinUser) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("coin_user", coinUser);
        context.startActivity(intent);
    }
}
