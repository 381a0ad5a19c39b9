/*
 * A bottom-anchored dialog fragment for reporting a problem, with a title line, a submit button
 * and a free-text field. onCreateDialog builds the dialog with its style. onStart then sizes the
 * window to the full width and pins it to the bottom edge. onViewCreated fills the binding and
 * wires the text field's change events into ReportInputHandler instances. Those handlers write
 * back into this dialog's binding, so events must only arrive while the view exists.
 */
package app.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReportIssueBinding
import app.functions.WelvaNoLambda
import app.reader.dialog.ClickDispatcher
import app.reader.dialog.ConsumerWrapper
import app.reader.dialog.LazyInitializer
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment
import ui.textevent.TextViewObservable

/**
 * Bottom sheet dialog for reporting an issue.
 */
@SensorsDataIgnoreTrackAppViewScreen
class IssueReportDialog : BaseDialogFragment<ReportIssueBinding>() {

    /**
     * Computed on first access with this dialog and 1; the first read happens when onViewCreated
     * fills issueSelection.
     */
    val issueTitle by lazy(LazyInitializer(this, 1))

    /**
     * Maps the view ids of the type options to numeric codes. There is no entry for 4, so 4 never
     * comes out of this map.
     */
    val reportIssueTypes = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    /**
     * An optional callback taking an Int and a String; it stays null until a caller assigns it.
     */
    var dialogState: ((Int, String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun setupViews() {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ReportIssueBinding {
        return ReportIssueBinding.bind(inflater.inflate(R.layout.issue_report_frag, container, false))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window exists by onStart. It takes the full width and only the height its
            // content needs, and the transparent background lets the layout's own background show.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding!! fails if it runs before the view is created. A null title clears the text.
        binding!!.issueSelection.text = issueTitle as String?
        binding!!.issueButton.setOnClickListener(ClickDispatcher(this, 2))

        // Update the character counter on every change; filtered events trim the text to 500 characters
        val inputHandler = ReportInputHandler(this, 0)
        // Emits after-text-change events for the report content field.
        val contentEvents = TextViewObservable(binding!!.reportIssueContent, 0)
        // The mode 0 handler sits before the filter step, so the counter sees every change. The
        // mode 1 handler only sees events that pass WelvaNoLambda(2).
        val countUpdates = contentEvents.doOnNext(ConsumerWrapper(inputHandler, 15))
        val filtered = countUpdates.filter(ConsumerWrapper(WelvaNoLambda(2), 16))
        // None of the doOnNext handlers run until subscribe() is called at the end of the chain.
        filtered.doOnNext(ConsumerWrapper(ReportInputHandler(this@IssueReportDialog, 1), 17)).subscribe()
    }
}
