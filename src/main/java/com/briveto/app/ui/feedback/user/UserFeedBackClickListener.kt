/*
 * Handles three click roles by kind: 0 finishes the activity after its transition, 1 opens
 * SubmitFeedBackActivity with request code 100, and any other value clears the state view and
 * calls loadFeeds with 0.
 */
package com.briveto.app.ui.feedback.user

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.briveto.app.ui.feedback.submit.SubmitFeedBackActivity

class UserFeedBackClickListener(private val fragment: UserFeedBackFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            1 -> {
                fragment.startActivityForResult(
                        Intent(fragment.requireContext(), SubmitFeedBackActivity::class.java), 100
                )
            }
            else -> {
                fragment.mStateHelper.clearState()
                fragment.viewModel.loadFeeds(0)
            }
        }
    }

}
