/*
 * Confirmation dialog for deleting history entries. show stores the message and shows the dialog
 * under a fixed tag, onViewCreated fills in the text and attaches a DeleteDialogClickListener to
 * each control, and onResume sizes the window. The caller has to set fragmentRef before delete is
 * tapped, because the listener takes the selection and the view model from it.
 */
package com.briveto.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment
import app.binding.DialogDeleteBinding

@SensorsDataIgnoreTrackAppViewScreen
class HistoryDeleteDialog : BaseDialogFragment<DialogDeleteBinding>() {

    // Kept in the arguments, so a dialog the system recreates (after a rotation) shows it again.
    private var message: String?
        get() = arguments?.getString("message")
        set(value) { arguments = Bundle().apply { putString("message", value) } }

    /**
     * A plain field, unlike message, so it is not restored with the arguments and stays null
     * unless set on this instance.
     */
    var fragmentRef: HistoryFragment? = null

    override fun show(fragmentManager: FragmentManager, message: String?) {
        // Stored before super.show so that onViewCreated can read it back from the arguments.
        this.message = message
        super.show(fragmentManager, "history_delete_dialog")
    }

    override fun setupViews() {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDeleteBinding {
        return DialogDeleteBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun onResume() {
        super.onResume()
        val screenWidthPixels = requireContext().resources.displayMetrics.widthPixels
        // Width is 83% of the screen; for example 1080 px × 0.83 = 896.4, truncated to 896 px.
        // Height follows the content. This runs in onResume, once the dialog window exists.
        dialog?.window?.setLayout((screenWidthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These kind values must match DeleteDialogClickListener: 0 flips the checkbox from
        // anywhere in the group, 1 cancels and 2 deletes.
        binding!!.selectGroup.setOnClickListener(DeleteDialogClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(DeleteDialogClickListener(this, 1))
        binding!!.deleteButton.setOnClickListener(DeleteDialogClickListener(this, 2))
        binding!!.messageText.setText(message)
    }
}
