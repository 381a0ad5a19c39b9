/*
 * Shows a full-width share sheet anchored to the bottom of the screen, whose content comes from
 * the arguments Bundle that getInstance builds. Title, description, image URL and link are read
 * lazily on first access, so the arguments must be set before any listener reads them.
 * onCreateView keeps the binding, and onViewCreated attaches one click listener per button. The
 * analytics tracker is told about view creation, pause, resume, hidden changes and visibility
 * changes.
 */
package app.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.ShareDialogBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ui.dialog.LoadingDialog

import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@SensorsDataIgnoreTrackAppViewScreen
class ShareDialogFragment:DialogFragment() {
    private var binding: ShareDialogBinding? = null
    /**
     * Created only on first access; the Facebook path with an image shows it, and onDestroyView
     * dismisses it.
     */
    val loadingDialog: Lazy<LoadingDialog> = lazy {
        LoadingDialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
    }

    val title: Lazy<String> = lazy {
        // A missing or null title becomes an empty string, while the description and image URL
        // stay nullable.
        arguments?.getString("title") ?: ""
    }

    val description: Lazy<String?> = lazy {
        arguments?.getString("des")
    }

    val imageUrl: Lazy<String?> = lazy {
        arguments?.getString("img_url")
    }

    /**
     * A null or absent link falls back to the fixed download page, so this is never null; it is
     * empty only when an empty string was passed.
     */
    val shareLink: String? by lazy { arguments?.getString("link") ?: "https://share.example/v1/app_share/download" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // Neither a back press nor a touch outside closes the dialog, so it closes through its
            // buttons' listeners.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ShareDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_share_layout,
                container,
                false
            )
        ).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Reading value builds the loading dialog if it was never shown, then dismisses it so it
        // does not outlive the view.
        loadingDialog.value.dismiss()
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
        // The window is sized here in onStart, where it spans the screen width and sits at the
        // bottom.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action codes 0, 1 and 2 select Facebook, the general share call and closing; binding is
        // non-null because onCreateView runs first.
        binding!!.shareFacebook.setOnClickListener(ShareDialogClickListener(this, 0))
        binding!!.shareMore.setOnClickListener(ShareDialogClickListener(this, 1))
        binding!!.cancel.setOnClickListener(ShareDialogClickListener(this, 2))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /** Shows this dialog over [manager]'s screen. */
    fun toDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    companion object {
        /** A share dialog for this title, description, image and link. */
        fun getInstance(title: String?, des: String?, imageUrl: String?, link: String?) = ShareDialogFragment().apply {
            // A null argument is stored as null, and title and shareLink then replace it with
            // their defaults.
            arguments = bundleOf("title" to title, "des" to des, "img_url" to imageUrl, "link" to link)
        }
    }
}
