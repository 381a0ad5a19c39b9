package com.briveto.app.ui.login

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.login.LoginFragment

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity has no layout of its own; the fragment goes into android.R.id.content, the
        // window's root content view.
        val fragmentManager = supportFragmentManager
        val fragment = LoginFragment()
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(android.R.id.content, fragment, null)
        fragmentTransaction.commit()
    }
}
