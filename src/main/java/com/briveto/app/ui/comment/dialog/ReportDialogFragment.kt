/*
 * Centered report dialog whose radio group of issue types and whose close and report buttons are
 * wired in onViewCreated. onCreateView inflates the binding that the listeners later read through
 * mBinding, so it must run before them. The chosen reason reaches reasonListener through
 * ReportDialogClickListener. onStart sizes the window to 83% of the screen width with wrapped
 * height, on a transparent background, and the lifecycle overrides forward visibility changes to
 * the Sensors Data fragment tracker.
 */
package com.briveto.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.ReportDialogBinding
import app.reader.CheckedChangeListener

class ReportDialogFragment : DialogFragment() {
    lateinit var mBinding: ReportDialogBinding
    /**
     * Lazy map from radio button ids to reason codes, read by ReportDialogClickListener, which
     * falls back to 100 for an unmapped id.
     */
    val reasonCodes = lazy(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.s_2(
            23
        )
    )
    /**
     * Set by the caller; when it is null, the report click still dismisses but reports nothing.
     */
    var reasonListener: ((Int) -> Any?)? = null

    override fun onStart() {
        super.onStart()
        // Each window step is guarded with ?.let, so nothing happens when there is no dialog or
        // window.
        val window = dialog?.window
        window?.let { window ->
            val dimensionPixelSize = (resources.displayMetrics.widthPixels * 0.83f).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(dimensionPixelSize, height)
        }

        val window2 = dialog?.window
        window2?.let { window ->
            val mDrawable = ColorDrawable(Color.TRANSPARENT)
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(mDrawable)
        }

        val window3 = dialog?.window
        window3?.let { window ->
            window.setGravity(Gravity.CENTER)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnClose.setOnClickListener(
            ReportDialogClickListener(
                this,
                0
            )
        )
        // CheckedChangeListener kind 2 handles selection changes in the radio group.
        mBinding.rgTypes.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                2
            )
        )
        mBinding.btnReport.setOnClickListener(
            ReportDialogClickListener(
                this,
                1
            )
        )
       FragmentTrackHelper.onFragmentViewCreated(this,view, savedInstanceState)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // here; onStart sets the window size instead.
        mBinding = ReportDialogBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        val root = mBinding.root
        return root
    }

   @SensorsDataInstrumented
   override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden)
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

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser)
    }
}
