/*
 * Shows a confirm dialog whose title, message and two button labels come from the arguments
 * bundle. The caller's choice comes back through the onConfirm and onCancel callbacks, which the
 * caller assigns. The binding exists from onCreateView to onDestroyView. onViewCreated fills the
 * texts and wires the buttons, and onResume sizes the window. A click only runs a callback and
 * does not dismiss the dialog, so a callback must dismiss it if that is wanted. Every lifecycle
 * override passes its event to FragmentTrackHelper after super.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.ConfirmDialogBinding

@SensorsDataIgnoreTrackAppViewScreen
class UpdateVersionDialog : DialogFragment() {

    private var binding: ConfirmDialogBinding? = null

    /**
     * Both default to no-ops, so clicks do nothing until the caller assigns them. They are plain
     * fields outside the arguments, so a fragment the system recreates starts again with the
     * no-ops.
     */
    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    private val title by lazy { arguments?.getString(AppConst.DIALOG_TITLE) }
    private val message by lazy { arguments?.getString(AppConst.DIALOG_CONTENT) }
    private val posiText by lazy { arguments?.getString(AppConst.DIALOG_POSITIVE) }
    private val negText by lazy { arguments?.getString(AppConst.DIALOG_NEGATIVE) }
    private val hint by lazy { arguments?.getString(AppConst.DIALOG_HINT) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        // A tap outside cancels the dialog without calling onCancel, which is wired only to a
        // button.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmDialogBinding.bind(inflater.inflate(R.layout.dia_update_version, container, false))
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
        val displayMetrics = requireContext().resources.displayMetrics
        // The width is 83% of the screen width, truncated: a 720 px screen gives 597 px (597.6).
        // The height wraps the content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { binding!!.titleText.text = it }
        message?.let {
            binding!!.contentText.text = message
        }
        posiText?.let { binding!!.negativeButton.text = posiText }
        negText?.let { binding!!.positiveButton.text = negText }
        // Each lambda reads the property when it is clicked, so a callback assigned after the view
        // is created still takes effect.
        binding!!.negativeButton.setOnClickListener { onCancel() }
        binding!!.positiveButton.setOnClickListener { onConfirm() }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
