package com.briveto.app.ui.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.commit
import app.settings.email.BindEmailFragment
import com.briveto.app.BaseActivity

/**
 * Binds an email, or resets its password, by the intent's "type_key_code_type" (bind, reset_pass,
 * retrieve_pass): the email, code and password steps of BindEmailFragment.
 */
class BindEmailOrForgotPwdActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, BindEmailFragment().apply { arguments = intent.extras }, null)
            }
        }
    }
}
