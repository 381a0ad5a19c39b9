package app.framework.common.ui.reader_group

import comment.ActionConsumer
import app.event.AppUtils

/**
 * Acts as a no-argument callback; the fragment and actionId are fixed at construction, so every
 * invoke repeats the same action.
 */
class WelvaNoAction(val fragment: WelvaNoFragment, val actionId: Int) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // 0: post a chapter comment, 1: chapter-end purchase, else: open the VIP page
            when (actionId) {
                // Chapter code falls back to 0 while chapter detail is still null.
                0 -> ActionConsumer.newCommentDialog(
                    2,
                    bookId,
                    viewModel.currentState().chapterId,
                    viewModel.currentState().chapterDetail?.chapterCode ?: 0,
                    0,
                    null,
                    0,
                    0,
                    0,
                    readerOptionConfig.preferences.storage.nickname(),
                    "",
                    "reader",
                    null
                ).run {
                    setOnCommentSendListener(ReaderEventListener(fragment, 4))
                    show(fragment.childFragmentManager, "PostCommentDialogFragment-Chapter")
                }
                1 -> openRecharge(4, "chapter_end")
                else -> AppUtils.openVip(requireContext(), "reader", bookId.toString(), 4)
            }
        }
    }
}
