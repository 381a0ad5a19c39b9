package app.framework.common.ui.reader_group

import dialogs.CommentDialogs as ActionConsumer
import app.event.AppUtils
import preferences.CharClasses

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
                0 -> ActionConsumer.newInstance(
                    2,
                    bookId,
                    viewModel.mCurrentChapter.chapterId,
                    viewModel.mCurrentChapter.detail?.chapterCode ?: 0,
                    0,
                    null,
                    0,
                    0,
                    0,
                    CharClasses.option!!.theme.isDark,
                    "",
                    "reader",
                    null
                ).run {
                    mPresenter = ReaderEventListener(fragment, 4)
                    show(fragment.childFragmentManager, "PostCommentDialogFragment-Chapter")
                }
                /* waits on the fragment's exchange (showExchangeDialog: its exchange data and view model)
                1 -> openRecharge(4, "chapter_end")
                */
                1 -> throw UnsupportedOperationException("WelvaNoAction kind 1 waits") // until the exchange is in
                else -> AppUtils.startVipActivity(requireContext(), "reader", bookId = bookId.toString())
            }
        }
    }
}
