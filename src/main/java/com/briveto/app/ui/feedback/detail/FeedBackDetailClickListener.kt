/*
 * Handles clicks on the feedback detail screen, with the constructor position choosing the action:
 * 0 closes the screen, 1 opens the submit screen as a reply, and any other value clears the status
 * layout and reloads the details.
 */
package com.briveto.app.ui.feedback.detail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import chatitem.Header
import com.briveto.app.ui.feedback.submit.SubmitFeedBackActivity

class FeedBackDetailClickListener(private val fragment: FeedBackDetailFragment, private val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                /* close the screen */
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            1 -> {
                /* reply feedback */
                val adapter = fragment.adapter
                // Replying needs loaded data, since the feedback type comes from the first list
                // item, which buildItems makes a Header when the first pair has a user; with an
                // empty list the click does nothing.
                if (adapter.data.isNotEmpty()) {
                    val item = adapter.data[0] as Header
                    fragment.apply {
                        context?.let { ctx ->
                            val intent = Intent(ctx, SubmitFeedBackActivity::class.java)
                            intent.putExtra("reply", true)
                            intent.putExtra("feed_id", feedId)
                            intent.putExtra("feed_type", item.feedback.typeIndex)
                            ctx.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                /* reload data */
                fragment.mStateHelper.clearState()
                fragment.viewModel.loadFeedDetails()
            }
        }
    }
}
