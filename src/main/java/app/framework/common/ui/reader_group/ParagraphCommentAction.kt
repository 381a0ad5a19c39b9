package app.framework.common.ui.reader_group

import dialogs.CommentDialogs
import io.reactivex.functions.Action
import preferences.CharClasses

/**
 * The paragraph comment's two steps. Kind 0 (ReaderGestureListener's first-comment label, after the login check):
 * the writing dialog for paragraph [index] of the chapter on screen, quoting [paragraph]; a posted comment reaches
 * ReaderEventListener kind 7, which counts it (ReaderViewModel.addParagraphComment). Kind 1 (after
 * addParagraphComment has saved the counts): chapter [index]'s comment data is read again from that cache, so its
 * markers show the new count.
 */
class ParagraphCommentAction(val owner: Any, val index: Int, val paragraph: String?, val kind: Int) : () -> Unit, Action {
    constructor(viewModel: ReaderViewModel, chapterId: Int, kind: Int) : this(viewModel, chapterId, null, kind)

    override fun invoke() = run()

    override fun run() {
        when (kind) {
            0 -> with(owner as WelvaNoFragment) {
                CommentDialogs.newInstance(
                    5, bookId, viewModel.mCurrentChapter.chapterId, viewModel.mCurrentChapter.detail?.chapterCode ?: 0, index,
                    null, 0, 0, 0, CharClasses.option!!.theme.isDark, paragraph, "reader", null
                ).run {
                    mPresenter = ReaderEventListener(owner, 7)
                    show(owner.childFragmentManager, "PostCommentDialogFragment")
                }
            }
            else -> (owner as ReaderViewModel).loadParagraphComments(index, false)
        }
    }
}
