package com.briveto.app

import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import kotlin.jvm.functions.Function0

/** Runs a comment detail's action (a reply) once the user is signed in: the dialog's own requireLogin. */
object FragmentActions {
    @JvmStatic
    fun runAction(dialog: CommentDetailDialog, action: Function0<Any?>) = dialog.requireLogin { action.invoke() }
}
