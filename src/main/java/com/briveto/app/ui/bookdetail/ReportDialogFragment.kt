/*
 * Shows a full-width dialog anchored at the bottom, where the user picks one report reason from a
 * radio group and submits it. Radio button ids map to reason strings in _issueType and to numeric
 * type codes in _reportChapterType. Both maps are filled in onCreateDialog, so they are ready
 * before the view exists and before any click. On submit, ReportDialogClickListener reads the
 * checked id from mBinding and hands the matching string to reasonCallback, which callers set
 * directly or through reportBookDetail. When isReportChapter is true, the other-issues section and
 * the contact line are hidden.
 */
package com.briveto.app.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.ReportDialogBinding2
/* waits on WelvaNoActionHandler (the reader's chapter report)
import app.framework.common.ui.reader_group.WelvaNoActionHandler
*/
import app.reader.CheckedChangeListener
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briveto.app.ValueSupplier

class ReportDialogFragment : DialogFragment() {

    /**
     * Reading either map before onCreateDialog throws UninitializedPropertyAccessException.
     */
    lateinit var _issueType: Map<Int, String>
    lateinit var _reportChapterType: Map<Int, Int>

    lateinit var mBinding: ReportDialogBinding2
    /**
     * This value is cast to Boolean wherever it is read, so its lazily computed value must be a
     * Boolean or those casts throw.
     */
    val isReportChapter by lazy(ValueSupplier(this, 1))

    var chapterReportFlag = false

    //填写原因回调
    var reasonCallback: ((reason: String) -> Unit)? = null

    /* waits on WelvaNoActionHandler (the reader's chapter report)
    //举报类型
    var chapterCallback: WelvaNoActionHandler? = null
    */

    /** The book report (the detail's copyright row): [callback] gets the reason chosen. */
    fun reportBookDetail(callback: (reason: String) -> Unit) {
        reasonCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getString needs an attached fragment, and onCreateDialog runs after attach and before
        // onCreateView.
        _issueType = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5)
        )
        // Report type codes sent for chapter reports, keyed by radio button id
        _reportChapterType = mapOf(
            R.id.book_report_type1 to 1,
            R.id.book_report_type2 to 2,
            R.id.book_report_type3 to 3,
            R.id.book_report_type4 to 4,
            R.id.book_report_type5 to 100
        )
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, so the root's layout params are dropped and
        // onStart sets the window size.
        mBinding = ReportDialogBinding2.bind(inflater.inflate(R.layout.book_report_dialog, null, false))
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
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.apply {
            close.setOnClickListener(ReportDialogClickListener(this@ReportDialogFragment, 0))
            submit.setOnClickListener(ReportDialogClickListener(this@ReportDialogFragment, 1))

            radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this@ReportDialogFragment, 1))

            // The formatted text is built three times from the same resource and address. The span
            // runs from the address's first position to the end of the text, so anything the
            // format places after the address is coloured too.
            reportDiaOtherEmail.text = SpannableStringBuilder(getString(R.string.report_email).format("info@reader.example")).apply {
                val email = "info@reader.example"
                val textStartIndex = getString(R.string.report_email).format(email).indexOf(email)
                val length = getString(R.string.report_email).format(email).length
                // When the fragment has no context, no span is set and the text stays uncoloured.
                context?.let {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorAccent)), textStartIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            // Hiding happens after the text is set, so the spanned text is still built for chapter
            // reports.
            if (isReportChapter as Boolean) {
                reportDiaOtherIssues.visibility = View.GONE
                reportDiaOtherEmail.visibility = View.GONE
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
