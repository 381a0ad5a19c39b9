package com.briveto.app.ui.profile

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.ui.profile.ProfileFragment

@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity :
    BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ProfileFragment fills the window's content container, so this activity needs no layout
        // of its own.
        supportFragmentManager.let {
            val transaction = it.beginTransaction()
            val profileFragment = ProfileFragment()
            transaction.replace(android.R.id.content, profileFragment, null)
            transaction.commit()
        }
    }
}
