package com.briveto.app

import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import kotlin.jvm.functions.Function0

/** Runs a comment detail's action (a reply) once the user is signed in: the dialog's own requireLogin. */
object FragmentActions {
    @JvmStatic
    fun runAction(dialog: CommentDetailDialog, action: Function0<Any?>) = dialog.requireLogin { action.invoke() }

    /** BaseFragment.launchLoginIfNeeded in its defaults' form: [defaults] marks the arguments left to their defaults (null). */
    @JvmStatic
    fun runAction(fragment: BaseFragment<*>, requestCode: Int?, sourcePage: String?, action: () -> Any?, defaults: Int) =
        fragment.launchLoginIfNeeded(requestCode, sourcePage) { action.invoke() }
}
