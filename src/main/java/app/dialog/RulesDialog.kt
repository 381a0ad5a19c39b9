/*
 * Shows a title and a scrollable rules text from the arguments bundle, with a close button that
 * dismisses the dialog. The binding lives from onCreateView to onDestroyView. onViewCreated fills
 * it, and onStart sizes the window once the dialog is showing. Lifecycle and visibility events go
 * to FragmentTrackHelper after the super call.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.RuleDialogBinding

@SensorsDataIgnoreTrackAppViewScreen
class RulesDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding!! is valid only in between.
     */
    private var binding: RuleDialogBinding? = null

    /**
     * Read lazily from arguments; if the key is missing it is null and the layout's default text
     * stays.
     */
    private val content by lazy { arguments?.getString(AppConst.DIALOG_CONTENT) }
    private val title by lazy { arguments?.getString(AppConst.DIALOG_TITLE) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RuleDialogBinding.bind(inflater.inflate(R.layout.normal_rules_dialog, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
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
        // Runs after super.onStart has shown the dialog, so the window exists. The width is 75% of
        // the screen width, truncated: 1080 px gives 810 px. The height wraps the content.
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.75).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the description scroll inside its own bounds when the text is longer than the view
        // can show.
        binding!!.ruleDesc.movementMethod = ScrollingMovementMethod.getInstance()
        title?.let { binding!!.ruleTitle.text = title }
        content?.let { binding!!.ruleDesc.text = content }
        // Dismisses the dialog and reports no result to the caller.
        binding!!.rulesClose.setOnClickListener {
            dismiss()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
