/*
 * Removes the dialog's model-build listener from its controller when run.
 */
package com.briveto.app.ui.comment.dialog

class RemoveModelBuildListenerTask(val dialog: CommentDetailDialog) : Runnable {
    override fun run() {
        // Detached or hidden dialogs keep the listener.
        if(dialog.isDetached || !dialog.isVisible) return
        dialog.controller.removeModelBuildListener(dialog.modelBuildListener)
    }
}
