/*
 * Shows an operation popup from a UserActionPopActionDetail in a framework Dialog. The caller
 * stores the close and button listeners first, then calls bindData, which sets the content view,
 * fills the title, text and image and wires both buttons. The close button dismisses before it
 * calls its listener. The open button reports a popup click to analytics and passes the tap to its
 * listener without dismissing.
 */
package app.actiondialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.binding.UserActionDialogBinding2
import app.core2.AppGlobals
import com.bumptech.glide.Glide
import com.briveto.app.DismissDispatcher
import com.bytedance.sdk.openadsdk.activity.single.a_2
import com.obvevel.app.R
import com.xm.analytics.SensorsEvents
import useraction.model.UserActionPopActionDetail

/** Popup type 5: the action's image, title and text, a close and an open button. */
class ActionPopupDialog(context: Context) : Dialog(context), ActionDialogContract {
    /**
     * Nothing in this class assigns it, so it must be set before bindData, whose first step reads
     * its root.
     */
    lateinit var binding: UserActionDialogBinding2
    private var pageName = ""
    private var closeListener: a_2? = null
    private var buttonListener: a_2? = null

    override fun setPage(page: String) {
        pageName = page
    }

    override fun setOnActionListener(listener: a_2) {
        closeListener = listener
    }

    override fun setOnButtonClickListener(listener: a_2) {
        buttonListener = listener
    }

    override fun setOnCloseListener(listener: DismissDispatcher) {
        setOnDismissListener(listener)
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        setContentView(binding.root)
        binding.userActionTitle.text = detail.title
        binding.userActionDesc.text = detail.desc
        // An empty desc hides the text view so it takes no space; otherwise it is shown.
        binding.userActionDesc.visibility = if (detail.desc.isEmpty()) View.GONE else View.VISIBLE
        // An empty actionName keeps the button text set in the layout.
        if (detail.actionName.isNotEmpty()) binding.dialogActionCheck.text = detail.actionName
        if (detail.image.isNotEmpty()) {
            Glide.with(context).load(detail.image).placeholder(R.drawable.place_holder_cover).into(binding.userActionCover)
        }
        // Both listener fields are read at tap time, so a listener set after bindData is still
        // used, and a null one is skipped.
        binding.dialogActionCancel.setOnClickListener {
            dismiss()
            closeListener?.onClick(it)
        }
        binding.dialogActionCheck.setOnClickListener {
            SensorsEvents.trackPopupClick(detail.id.toString(), detail.popupWeight.toString(), detail.popPosition,
                detail.eventId, detail.groupId, AppGlobals.getCountText())
            buttonListener?.onClick(it)
        }
    }
}
