package com.briveto.app.ui.message

/** Kind 0: every message of the type was marked read: none is unread, and the list shows them read (id 0). */
class NotificationViewModelAction(private val viewModel: NotificationViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            else -> {
                viewModel.unreadCount = 0
                viewModel.readMessageIds.onNext(0)
            }
        }
    }
}
