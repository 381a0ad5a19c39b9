/*
 * Shows a dialog fragment whose title, message and two button labels come from the arguments
 * bundle, each read lazily on first use. onCreateView inflates the layout and keeps its binding
 * until onDestroyView clears it, so only the callbacks in between may use binding!!. onViewCreated
 * fills the texts and gives each button a PromptDialogClickListener with code 1 or 0, and onResume
 * sizes the window. Each lifecycle override calls super first, then forwards the event to
 * FragmentTrackHelper.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.DialogBinding

@SensorsDataIgnoreTrackAppViewScreen
class NoticeDialog : DialogFragment() {

    /**
     * Non-null only from onCreateView to onDestroyView; a binding!! access outside that span
     * throws.
     */
    private var binding: DialogBinding? = null

    @JvmField val onDismiss: () -> Unit = {}
    @JvmField var onCancel: () -> Unit = {}

    /**
     * Each value is read from arguments once and stays null if the key or the bundle is missing; a
     * null value leaves the layout's own text in place.
     */
    private val title by lazy { arguments?.getString(AppConst.DIALOG_TITLE) }
    private val message by lazy { arguments?.getString(AppConst.DIALOG_CONTENT) }
    private val positiveText by lazy { arguments?.getString(AppConst.DIALOG_POSITIVE) }
    private val negativeText by lazy { arguments?.getString(AppConst.DIALOG_NEGATIVE) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        // A tap outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBinding.bind(inflater.inflate(R.layout.dialog_nomal, container, false))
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
        // Width is 83% of the screen width, truncated to Int: a 1080 px screen gives 896 px
        // (896.4), and the height wraps the content. This runs on every resume, so the width is
        // set again each time.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { binding!!.titleView.text = it }
        message?.let {
            binding!!.contentView.text = message
        }
        positiveText?.let { binding!!.negativeButton.text = it }
        negativeText?.let { binding!!.positiveButton.text = it }
        // Each button gets its own listener holding this dialog and a code: 1 here, 0 for the
        // other button.
        binding!!.negativeButton.setOnClickListener(PromptDialogClickListener(this, 1))
        binding!!.positiveButton.setOnClickListener(PromptDialogClickListener(this, 0))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        @JvmStatic
        fun showDialog(dialog: NoticeDialog, manager: FragmentManager) {
            // Shown with a null tag, so findFragmentByTag cannot find this dialog later.
            dialog.show(manager, null)
        }
    }
}
