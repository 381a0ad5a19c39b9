/*
 * A bottom-anchored exit confirmation dialog whose two buttons close it and then report the choice
 * to an optional listener.
 */
package ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment
import app.binding.ExitDialog
import listener.ExitDialogListener

class ExitDialogFragment : BaseDialogFragment<ExitDialog>() {

    /**
     * Set by the caller before showing; while it is null, both buttons only dismiss the dialog.
     */
    var listener: ExitDialogListener? = null

    

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ExitDialog {
        return ExitDialog.bind(inflater.inflate(R.layout.dialog_exit, container, false))
    }

    override fun onResume() {
        super.onResume()
        // A full-width dialog as tall as its content, pinned to the bottom.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is dismissed before onConfirm runs, so the listener acts after the dialog
        // starts closing.
        binding!!.okButton.setOnClickListener {
            this.dismiss()
            listener?.onConfirm()
        }
        binding!!.cancelButton.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    /**
     * Left empty because the buttons are wired in onViewCreated instead.
     */
    public override fun setupViews() {

    }
}
