/*
 * Hosts the login screen: on creation the activity places a new LoginFragment over the whole
 * window, and other screens start it through the companion's intent factory, adding any extras
 * themselves.
 */
package com.briveto.app.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.login.LoginFragment

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0

        /** The one way to open the login screen; callers add extras such as "source_page" or "login_uri". */
        fun loginIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = supportFragmentManager
        val fragment = LoginFragment()
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replacing android.R.id.content needs no layout of its own; the fragment fills the
        // activity's content area.
        fragmentTransaction.replace(android.R.id.content, fragment, null)
        fragmentTransaction.commit()
    }
}
