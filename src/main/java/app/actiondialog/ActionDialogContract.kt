package app.actiondialog

import com.briveto.app.DismissDispatcher
import com.bytedance.sdk.openadsdk.activity.single.a_2
import useraction.model.UserActionPopActionDetail

/** An operation popup as ActionDialogDelegateFragment shows it. */
interface ActionDialogContract {
    fun setPage(page: String)

    /** The popup's close (ActionDialogDelegateFragment's a_2 kind 1). */
    fun setOnActionListener(listener: a_2)

    fun bindData(detail: UserActionPopActionDetail)

    /** The popup's button (a_2 kind 2). */
    fun setOnButtonClickListener(listener: a_2)

    fun setOnCloseListener(listener: DismissDispatcher)

    fun show()
}
