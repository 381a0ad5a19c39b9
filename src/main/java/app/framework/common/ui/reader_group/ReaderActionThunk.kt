/*
 * Runs one deferred action chosen by kind. Kind 0 opens a post-comment dialog, 1 forwards a count
 * and comment to the comment view model, 2 passes a recommended book to EndController and 3 calls
 * Regex.a. Any other kind builds enum entry descriptors and returns that array. The public
 * constructors only reorder arguments into the private one.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import builders.DescriptorBuilders
import com.briveto.app.ui.comment.dialog.CommentDialogFragment
import com.briveto.app.ui.reader.end.EndController
import app.comment.Comment
import dialogs.PostCommentDialogs
import enums.EnumOptionList
import kinds.DescriptorKinds
import kotlinx.serialization.descriptors.SerialDescriptor
import app.model.EndPageBook

class ReaderActionThunk private constructor(
    val kind: Int,
    val count: Int,
    val argument: Any?,
    val extra: Any?
) : () -> Any? {

    /**
     * Always uses kind 4, so invoke builds count entry descriptors from the serial name and the
     * option list.
     */
    constructor(count: Int, argument: String, extra: EnumOptionList) : this(4, count, argument, extra)

    /**
     * The two constructors below differ only in parameter order and in extra's declared type.
     */
    constructor(extra: Fragment, count: Int, argument: Any?, kind: Int) : this(kind, count, argument, extra)

    constructor(extra: Any?, argument: Any?, count: Int, kind: Int) : this(kind, count, argument, extra)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val target = extra as WelvaNoFragment
            val content = argument as String
            // count is passed as the fifth argument, the chapter code falls back to 0 when the
            // current chapter has no detail, and the content is trimmed.
            val dialog = PostCommentDialogs.create(
                5,
                target.getBookId(),
                target.getViewModel().getCurrentChapter().id,
                target.getViewModel().getCurrentChapter().chapterDetail?.chapterCode ?: 0,
                count,
                null,
                0,
                0,
                0,
                target.getReaderOptionConfig().session.user.isVipUser(),
                content.trim(),
                "reader",
                null,
                18400
            )
            // The presenter is set before show, so the dialog's events reach ReaderEventListener
            // with kind 7.
            dialog.mPresenter = ReaderEventListener(target, 7)
            dialog.show(target.childFragmentManager, "PostCommentDialogFragment")
        }
        1 -> {
            val target = extra as CommentDialogFragment
            val content = argument as Comment
            val viewModel = target.getViewModel()
            viewModel.showSubject.onNext(Pair(count, content))
        }
        2 -> {
            val target = extra as EndController
            val book = argument as EndPageBook
            EndController.onRecommendClick(target, book, count)
        }
        3 -> {
            val target = extra as Regex
            val input = argument as CharSequence
            Regex.a(target, input, count)
        }
        else -> {
            val format = argument as String
            val values = extra as EnumOptionList
            // One descriptor per entry, named "<serial name>.<entry name>".
            val descriptors = arrayOfNulls<SerialDescriptor>(count)
            // elementNames must hold at least count entries or indexing throws; a count of 0 gives
            // an empty array.
            for (i in 0 until count) {
                descriptors[i] = DescriptorBuilders.buildDescriptor(
                    format + "." + values.elementNames[i],
                    DescriptorKinds.ENTRY_KIND,
                    arrayOf<SerialDescriptor>()
                )
            }
            // The loop covers every index, so no slot of the returned array stays null.
            descriptors
        }
    }
}
