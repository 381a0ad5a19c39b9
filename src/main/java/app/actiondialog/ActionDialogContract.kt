package app.actiondialog

import com.briveto.app.DismissDispatcher
import com.bytedance.sdk.openadsdk.activity.single.a_2
import useraction.model.UserActionPopActionDetail

/**
 * An operation popup as ActionDialogDelegateFragment shows it. The fragment calls the first name of each pair; the
 * type-6 popup (UserActionType6Dialog) overrides the second, which the first hands on to.
 */
interface ActionDialogContract {
    fun setPage(page: String) = onPageShown(page)

    fun onPageShown(page: String) {}

    /** The popup's close (ActionDialogDelegateFragment's a_2 kind 1). */
    fun setOnActionListener(listener: a_2) = onClosed(listener)

    fun onClosed(value: a_2?) {}

    fun bindData(detail: UserActionPopActionDetail) = setActionDetail(detail)

    fun setActionDetail(detail: UserActionPopActionDetail) {}

    /** The popup's button (a_2 kind 2). */
    fun setOnButtonClickListener(listener: a_2) = setListener(listener)

    fun setListener(listener: a_2?) {}

    fun setOnCloseListener(listener: DismissDispatcher) {
        dismissListener = listener
    }

    var dismissListener: DismissDispatcher?
        get() = null
        set(value) {}

    fun show()
}
