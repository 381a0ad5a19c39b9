/*
 * Serves as two callbacks for the feedback fragment: type 0 refreshes the character counter from a
 * text change, and any other type closes the upload dialog once a Message arrives.
 */
package com.briveto.app.ui.feedback.submit

import app.model.Message
import ui.textevent.TextViewAfterTextChangeEvent as TextChangeEvent

// type 0 updates the character counter; any other type dismisses the loading dialog
class SubmitFeedBackFunction(val fragment: SubmitFeedBackFragment, val type:Int) : Function1<Any, kotlin.Unit> {
    override fun invoke(p1: Any) {
        when(type){
            0 -> {
                // If the type does not match the argument passed, these casts throw
                // ClassCastException.
                p1 as TextChangeEvent
                // For example, 37 characters shows "37/500", and a null editable shows "0/500".
                fragment.binding!!.editCount.text = "%s/500".format(p1.editable?.length ?: 0)
            }
            else -> {
                p1 as Message
                fragment.uploadDialog.dismiss()
            }
        }

    }

}
