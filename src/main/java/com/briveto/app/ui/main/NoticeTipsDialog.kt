/*
 * Shows a push-notice tips dialog that is centered and sized to most of the screen width. Back
 * presses and outside taps do not close it. Its two buttons get SettingsClickListener kinds 0 and
 * 1. Dismissal stores a timestamp under show_push_notice, based on whether the notice checkbox is
 * ticked.
 */
package com.briveto.app.ui.main

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.NoticeDialogBinding
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment
import app.core2.AppGlobals

class NoticeTipsDialog : BaseDialogFragment<NoticeDialogBinding>() {

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first; the binding must still be set here, because the checkbox is read
        // through binding!!.
        super.onDismiss(dialog)
        val currentTime = System.currentTimeMillis()
        // when checked, the stored time lies six days ahead
        AppGlobals.createSyncStore().coreStore.preferences.putLong(
            "show_push_notice",
            if (binding!!.noticeCheck.isChecked) currentTime + 518400000L else currentTime
        )
    }

    override fun onStart() {
        super.onStart()
        val dialogObj = dialog
        if (dialogObj != null) {
            // Both calls are needed: this one blocks outside taps, and setCancelable(false) also
            // blocks the back key.
            dialogObj.setCanceledOnTouchOutside(false)
            dialogObj.setCancelable(false)
            val metrics = resources.displayMetrics
            val dialogWindow = dialogObj.window

            // Width is 83% of the screen, so 1080 px gives 896 px.
            dialogWindow?.setLayout((metrics.widthPixels * 0.83f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            val window2 = dialogObj.window
            window2?.setGravity(Gravity.CENTER)
        }
    }


    override fun setupViews() {
        binding!!.noticeTipsLeftBtn.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.noticeTipsRightBtn.setOnClickListener(SettingsClickListener(this, 1))
    }

    /**
     * attachToRoot is false because the dialog attaches the inflated view itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoticeDialogBinding {
        return NoticeDialogBinding.bind(
            inflater.inflate(R.layout.notice_tips_dialog, container, false)
        )
    }
}
