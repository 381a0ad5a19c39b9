/*
 * Screen that shows ProfileFragment filling the content area. The companion start launches it from
 * a given Context, and onCreate places the fragment.
 */
package com.briveto.app.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.ui.profile.ProfileFragment

@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity :
    BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.let {
            val transaction = it.beginTransaction()
            val profileFragment = ProfileFragment()
            // Adds the fragment without a tag, so it cannot be looked up later by tag.
            transaction.replace(android.R.id.content, profileFragment, null)
            transaction.commit()
        }
    }
}
