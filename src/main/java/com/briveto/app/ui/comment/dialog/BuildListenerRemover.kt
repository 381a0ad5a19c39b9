/*
 * Runnable that removes the fragment's build listener from its controller, but only while the
 * fragment is attached and visible.
 */
package com.briveto.app.ui.comment.dialog

class BuildListenerRemover(
    private val fragment: CommentListDialogFragment
) : java.lang.Runnable {
    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            val controller = fragment.controller
            controller.removeModelBuildListener(fragment.buildListener)
        }
    }
}
