/*
 * Handles clicks on RewardFragment's state views. One kind reloads the first page of reward
 * records behind a loading view, and the other fires the app's navigation intent for the home
 * path. The kind fixed at construction picks the action. The target is cast to RewardFragment in
 * both branches.
 */
package com.evbetor.app.ui.account.rewardlog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvevel.app.R;

import com.evbetor.app.view.StateHelper;

// Kind 0 retries loading the records, kind 1 navigates to the home screen.
public final class RewardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RewardClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException at click time.
                throw null;
            }
            RewardFragment rewardFragment = (RewardFragment) this.target;
            Context requireContext = rewardFragment.requireContext();
            Intent intent = new Intent("elritix.intent.action.NAVIGATION", new Uri.Builder().authority(requireContext.getString(R.string.navigation_uri_host)).path("home").scheme(requireContext.getString(R.string.navigation_uri_scheme)).build());
            intent.addCategory("android.intent.category.DEFAULT");
            // The current task is cleared and home becomes its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Setting the package limits resolution of the intent to this app's own components.
            intent.setPackage(requireContext.getPackageName());
            requireContext.startActivity(intent);
            return;
        }
        RewardFragment rewardFragment2 = (RewardFragment) this.target;
        StateHelper stateHelper = rewardFragment2.stateHelper;
        // The loading view is shown before the request, and reloading always starts at offset 0.
        stateHelper.showLoading();
        rewardFragment2.getViewModel().loadRewardRecords(0);
    }
}
