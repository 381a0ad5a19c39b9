/*
 * Opens a referral web flow in a custom tab when the fragment resumes, and hands its outcome back
 * to the hosting activity as that activity's result. onCreate must run first, because both other
 * callbacks read helper. onResume creates a random state challenge, stores it in helper and
 * launches CustomTabMainActivity with request code 1. onActivityResult checks the redirect's
 * "state" against that stored value, copies the redirect's query parameters into the result and
 * finishes the activity while the fragment is attached. If the tab cannot be launched, the
 * activity finishes at once with RESULT_CANCELED and an error message.
 */
package com.facebook.referrals

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.CustomTabMainActivity
import com.facebook.login.CustomTabPrefetchHelper
import i2.FacebookSdk
import i3.ReferralClient
import java.math.BigInteger
import java.security.SecureRandom
import x2.CustomTabUtils
import x2.Utility
import x2.d

/**
 * This is a simple fragment that presents the Facebook Referrals experience. It checks if referral
 * can be opened before presenting the actual referral UI.
 */
@Deprecated("ReferralFragment is deprecated")
open class ReferralFragment : Fragment() {

    // helper.a is the hosting fragment, helper.b the Chrome package, helper.c the expected state challenge
    lateinit var helper: ReferralClient


    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var result = resultCode
        var isValid = true
        // Only request code 1, the code onResume uses, is handled; any other result reaches super
        // alone.
        if (requestCode == 1) {
            if (data != null) {
                val url = data.getStringExtra("CustomTabMainActivity.extra_url")
                // A URL that does not start with the app's authorize redirect leaves data and
                // resultCode untouched. For example, a closed tab with null data still finishes
                // the activity with its original resultCode.
                if (url != null && url.startsWith(
                        CustomTabUtils.getValidRedirectURI("fb" + FacebookSdk.getApplicationId() + "://authorize")
                    )
                ) {
                    val values = Utility.parseUrlQueryString(Uri.parse(url).query)
                    // With no stored challenge the check is skipped and isValid stays true. The
                    // challenge is cleared afterwards, so it is compared only once.
                    if (helper.c != null) {
                        val state = values.getString("state")
                        isValid = helper.c == state
                        helper.c = null
                    }
                    if (isValid) {
                        // Every query parameter becomes an extra: a redirect ending in
                        // ?state=abc&foo=1 adds "state" and "foo".
                        data.putExtras(values)
                    } else {
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.")
                        result = Activity.RESULT_CANCELED
                    }
                }
            }
            // Reached whether or not the URL matched, so the activity always gets a result for
            // request code 1 once attached.
            val fragment = helper.a
            if (fragment.isAdded) {
                val activity = fragment.activity
                if (activity != null) {
                    activity.setResult(result, data)
                    activity.finish()
                }
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        val fragment = helper.a
        var started = false
        // A null activity makes this comparison false, so the flow falls through to the failure
        // result below.
        if (fragment.activity?.checkCallingOrSelfPermission("android.permission.INTERNET") ==
            PackageManager.PERMISSION_GRANTED
        ) {
            if (helper.b == null) {
                helper.b = CustomTabUtils.getChromePackage()
            }
            if (helper.b != null) {
                val parameters = Bundle()
                // random base-32 challenge that the redirect must echo back as "state"
                helper.c = BigInteger(100, SecureRandom()).toString(32)
                parameters.putString(
                    "redirect_uri",
                    CustomTabUtils.getValidRedirectURI("fb" + FacebookSdk.getApplicationId() + "://authorize")
                )
                parameters.putString("app_id", FacebookSdk.getApplicationId())
                parameters.putString("state", helper.c)
                if (FacebookSdk.l) {
                    CustomTabPrefetchHelper.a(d.a(parameters, "share_referral"))
                }
                val intent = Intent(fragment.activity, CustomTabMainActivity::class.java)
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral")
                intent.putExtra("CustomTabMainActivity.extra_params", parameters)
                if (helper.b == null) {
                    helper.b = CustomTabUtils.getChromePackage()
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.b)
                // Request code 1 ties this launch to the branch in onActivityResult.
                fragment.startActivityForResult(intent, 1)
                started = true
            }
        }
        // Happens when the INTERNET permission is missing or no package is found for the custom
        // tab.
        if (!started) {
            val intent = Intent()
            intent.putExtra(
                "error_message",
                "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed"
            )
            // A detached fragment sets no result, and the activity is left open.
            if (fragment.isAdded) {
                val activity = fragment.activity
                if (activity != null) {
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                    activity.finish()
                }
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any onResume or onActivityResult call, both of which dereference helper.
        helper = ReferralClient(this)
    }
}
