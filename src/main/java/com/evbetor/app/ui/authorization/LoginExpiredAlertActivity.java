/*
 * Shows a login-expired dialog when created, with confirm leading to the login screen and cancel
 * leading back. Coming back from login with RESULT_OK just finishes this activity. Any other
 * result, and every back press, first finishes this activity and then launches the in-app home
 * navigation intent in a new, cleared task.
 */
package com.evbetor.app.ui.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.obvevel.app.R;

public final class LoginExpiredAlertActivity extends BaseConfigActivity {

    @Override public void onBackPressed() {
        super.onBackPressed();
        // The URI is built from resource strings for scheme and host with path "home". setPackage
        // keeps this implicit intent inside this app.
        Intent intent = new Intent(
                "elritix.intent.action.NAVIGATION",
                new Uri.Builder().authority(getString(R.string.navigation_uri_host))
                        .path("home")
                        .scheme(getString(R.string.navigation_uri_scheme)).build());
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the home destination
        // becomes its root.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, RESULT_CANCELED from the login screen falls to onBackPressed and therefore
        // to home navigation.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_login_expired)
                .setMessage(R.string.dialog_text_login_expired)
                .setPositiveButton(R.string.confirm, new ButtonClickListener(0, this))
                .setNegativeButton(R.string.cancel, new ButtonClickListener(1, this))
                .create();
        // This blocks only outside taps; setCancelable is left unchanged, so the back key can
        // still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
