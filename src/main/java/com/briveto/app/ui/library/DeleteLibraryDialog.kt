/*
 * Shows a delete-confirmation dialog and reports the checkbox state to the caller-supplied
 * onConfirm callback. show stores the message first, then onViewCreated puts it in the text view
 * and wires three views to DialogClickListener with kinds 0, 1 and 2. onResume sets the window
 * width each time the dialog resumes.
 */
package com.briveto.app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.binding.DialogDeleteBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment

@SensorsDataIgnoreTrackAppViewScreen
class DeleteLibraryDialog : BaseDialogFragment<DialogDeleteBinding>() {

    var message: String? = ""
    var onConfirm: (Boolean) -> Unit = {}

    /**
     * The message is stored before super.show because onViewCreated reads it only once the
     * fragment's view exists.
     */
    override fun show(manager: FragmentManager, message: String?) {
        this.message = message
        super.show(manager, "welfare_dialog")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDeleteBinding {
        return DialogDeleteBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun setupViews() {

    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        val width = displayMetrics.widthPixels
        // With a 1080 px wide screen, the width is (1080 * 0.83).toInt() = 896 px, and the height
        // wraps the content.
        dialog?.window?.setLayout((width * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 toggles the checkbox, kind 1 dismisses the dialog, and kind 2 confirms with the
        // checkbox state and then dismisses.
        binding!!.checkboxRow.setOnClickListener(DialogClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(DialogClickListener(this, 1))
        binding!!.confirmButton.setOnClickListener(DialogClickListener(this, 2))
        binding!!.messageText.setText(message)
    }
}
