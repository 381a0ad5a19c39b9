/*
 * Handles clicks for the feedback form: type 0 closes the screen, and any other type validates the
 * text and starts the upload in the background.
 */
package com.briveto.app.ui.feedback.submit

import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.reader_group.ReaderTaskRunnable
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import util.ToastUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

// type 0 closes the screen; any other type validates the input and submits it
class SubmitFeedBackClickListener(val fragment: SubmitFeedBackFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            else -> {
                // A null text counts as length 0.
                val len = fragment.binding!!.editInput.text?.length ?: 0
                // The length rule works in three bands. Length 0 shows the empty message, 1 to 9
                // shows the too-short message (7 characters lands here), and 10 or more submits.
                if (len < 10) {
                    if (len == 0) {
                        ToastUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.feed_back_limit_empty)
                        )
                    } else {
                        ToastUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.feed_back_limit_characters)
                        )
                    }
                } else {
                    // The dialog is shown on the click thread before the work is handed to the io
                    // scheduler.
                    fragment.uploadDialog.show()
                    // The subscription goes into the fragment's disposables, so it ends when that
                    // container is cleared.
                    fragment.disposables.add(Completable.fromAction(ReaderTaskRunnable(fragment, 2))
                            .subscribeOn(Schedulers.io())
                        .subscribe())
                }
            }
        }
        // This runs after whichever branch was taken, for every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
