package com.briveto.app.ui.comment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import binding.BookRepositoryHolder
import com.obvevel.app.R

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ReplyTipsDialogFragment : DialogFragment() {
    var animator: ObjectAnimator? = null
    lateinit var mBinding: BookRepositoryHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses its own theme instead of the default DialogFragment dialog.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_CommentFullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent, so root layout params are dropped; the window size
        // is set in onStart instead.
        mBinding = BookRepositoryHolder.bind(layoutInflater.inflate(R.layout.comment_reply_tips, null, false))
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The animator repeats forever, so it has to be cancelled here or it keeps running after
        // dismissal.
        val animator = this.animator
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // This runs in onStart because the dialog window exists by then.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The minute count is fixed at 2 and only the unit text is localized.
        mBinding.timeText.text = "2 " + getString(R.string.relative_time_minutes)
        mBinding.closeButton.setOnClickListener { dismiss() }
        // Bounces the tips view up and down until the dialog is dismissed.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            mBinding.tipsView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 30.0f, 0.0f)
        )
        animator.duration = 800L
        // The view moves from 30px down to 0 in 800
        // ms and back, so each full bounce takes 1600 ms.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
        // Stored so onDismiss can cancel it.
        this.animator = animator
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
