/*
 * Shows a full-width dialog anchored at the bottom, listing one clickable row per entry in
 * reportItems plus a close control and a report entry. Rows are built once in onViewCreated, so
 * reportItems must be set before the view is created, and later changes are not shown. Close and
 * the report entry use InfringementReportClickListener, and each row gets its own listener. Each
 * lifecycle override calls the superclass and then forwards the event to the analytics fragment
 * tracker.
 */
package com.briveto.app.ui.bookdetail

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
import app.binding.BookReportBinding
import app.binding.ReportReasonItemBinding
import app.model.BookInfo
import app.reader.ui.SwitchingClickListener
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class InfringementReportDialogFragment : DialogFragment() {

    lateinit var mBinding: BookReportBinding
    /**
     * Null or empty means no rows are added.
     */
    var reportItems: List<BookInfo>? = null

    var reasonCallback: ((reason: String) -> Unit)? = null

    var chapterCallback: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style sets the dialog's look, and onStart later fixes the window size, background
        // and gravity.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            BookReportBinding.bind(inflater.inflate(R.layout.book_infringement_report_dialog, null, false))
        return mBinding.root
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
        // Full width, content height. Together with the transparent
        // background and bottom gravity this gives a full-width sheet. It is done in onStart
        // because the dialog window exists by then.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        reportItems?.forEach {
            // Each row is inflated against dynamicItem to get its layout params but is not
            // attached, and it is added explicitly below.
            val binding = ReportReasonItemBinding.bind(layoutInflater.inflate(R.layout.item_report, mBinding.dynamicItem, false))
            binding.apply {
                title.text = it.title
                content.text = it.intro
                // Each row's listener is built with that row's own BookInfo.
                this.root.setOnClickListener(SwitchingClickListener(6, this@InfringementReportDialogFragment, it))

            }
            mBinding.dynamicItem.addView(binding.root)
        }

        mBinding.apply {
            this.reportClose.setOnClickListener(InfringementReportClickListener(this@InfringementReportDialogFragment, 0))
            this.reportContent.setOnClickListener(InfringementReportClickListener(this@InfringementReportDialogFragment, 1))
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
