/*
 * Hosts ChangeEmailFragment in the content view and hands it the intent's extras.
 */
package com.briveto.app.ui.settings.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import app.email.ChangeEmailFragment
import com.briveto.app.BaseActivity

/** Changes the verified email: the address and code steps of ChangeEmailFragment. */
class ChangeEmailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // The extras are passed as they are, and they are null when the intent carries
                // none.
                add(android.R.id.content, ChangeEmailFragment().apply { arguments = intent.extras }, null)
            }
        }
    }
}
