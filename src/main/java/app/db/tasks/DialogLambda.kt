package app.db.tasks

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.ActionClickListener
import com.briveto.app.ui.bookdetail.CommentActionClickListener
import com.briveto.app.ui.bookdetail.HighlightConfigFactory
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import app.wrapper.TaggedWrapper
import app.comment.Comment
import app.binding.CommentDialogBinding
import app.core2.AppGlobals
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
/* waits on the classes of DialogLambda's kinds 3-7, 9, 11's twin and else
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.library.dialog.RecommendDialogController
import com.briveto.app.ui.ranking.RankingController
import com.briveto.app.ui.ranking.RankingFragment2
import kotlinx.coroutines.sync.b_2
import kotlinx.coroutines.sync.d_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.g_2
*/
import app.channel.recommend.ChannelRecommendFragment
/* waits on the classes of DialogLambda's kinds 3, 4 and 9
import app.model.RankBook
import app.recommend.HomeFragment
*/
import app.recommend2.SubRecommendFragment
import com.briveto.app.ui.home.HomeExposureViewModel
/* imported below
import ui.RecommendDialogFragment
*/

import app.functions2.TriFunction
import app.binding.PostCommentDialogBinding
import app.model.Book
import app.model.ChapterDownloadList
import kotlin.Pair
import ui.RecommendDialogFragment
import kotlin.Unit
/* CollectionsKt.U is ids.first()
import kotlin.collections.CollectionsKt
*/

/**
 * The owner's type depends on kind, and a mismatch throws ClassCastException at the first cast.
 */
class DialogLambda(val owner: Any?, val kind: Int) : TriFunction {
    /**
     * The continuation is dropped. Only the mutex is kept, as owner of kind 6.
     */
    /* waits on the coroutine mutex internals (kind 6)
    constructor(mutex: Mutex, continuation: b_2) : this(mutex, 6)
    */

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = owner as DownloadViewModel
            p0 as Book
            val ids = p1 as List<*>
            val downList = p2 as ChapterDownloadList

            // The set is cleared and then refilled, so it holds exactly the repository's
            // downloaded ids for this book and none from before.
            val ss = viewModel.downloadedIndexes
            if (ss.isNotEmpty()) {
                ss.clear()
            }

            ss.addAll(viewModel.bookRepo.getDownloadedChapterIds(viewModel.bookId))

            // The flag is true when the first entry's chapterId equals the first of ids. Empty data throws here. ViewModelLambda kind 5 branches on this
            // flag.
            Pair(downList, (downList.data[0] as app.model.ChapterDownloadItem).chapterId == (ids.first() as Number).toInt())
        }
        1 -> {
            val dialog = owner as CommentDetailDialog
            val v = p0 as View
            val comment = p1 as Comment
            val position = p2 as Int
            val commentId = comment.commentId
            val userId = comment.userId

            val popupView = LayoutInflater.from(dialog.requireContext())
              .inflate(R.layout.book_comment_popup_more, null)
            val tips1 = popupView.findViewById<TextView>(R.id.tooltips_delete)
            val tips2 = popupView.findViewById<TextView>(R.id.tooltips_report)

            // The same userId test picks both the label and the icon. A match with
            // AppGlobals.getCount() gives delete, and any other user gives block.
            tips1.text = dialog.getString(if (userId == AppGlobals.getCount()) R.string.delete else R.string.block)
            tips1.setCompoundDrawablesRelativeWithIntrinsicBounds(
              if (userId == AppGlobals.getCount()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block, 0, 0, 0
            )
            tips2.text = dialog.getString(R.string.report_upper)

            // This dialog passes 2 to both listeners and to HighlightConfigFactory. Kind 2 passes
            // 3 in the same places.
            tips1.setOnClickListener(CommentActionClickListener(userId, dialog, position, commentId, 2))
            tips2.setOnClickListener(ActionClickListener(dialog, commentId, 2))

            val tagged = TaggedWrapper((dialog.binding!! as CommentDialogBinding).layout)
            tagged.addDeferredBlock(HighlightConfigFactory(v, popupView, 2))
            tagged.disableHighlight()
            tagged.enableBackPressIntercept()
            // The wrapper is fully configured and stored on the dialog before release() is called.
            dialog.eventHelper = tagged
            tagged.release()
            Unit
        }
        2 -> {
            val dialog = owner as CommentListDialogFragment
            val v = p0 as View
            val comment = p1 as Comment
            val position = p2 as Int
            val commentId = comment.commentId
            val userId = comment.userId

            val popupView = LayoutInflater.from(dialog.requireContext())
              .inflate(R.layout.book_comment_popup_more, null)
            val tips1 = popupView.findViewById<TextView>(R.id.tooltips_delete)
            val tips2 = popupView.findViewById<TextView>(R.id.tooltips_report)

            tips1.text = dialog.getString(if (userId == AppGlobals.getCount()) R.string.delete else R.string.block)
            tips1.setCompoundDrawablesRelativeWithIntrinsicBounds(
              if (userId == AppGlobals.getCount()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block, 0, 0, 0
            )
            tips2.text = dialog.getString(R.string.report_upper)

            tips1.setOnClickListener(CommentActionClickListener(userId, dialog, position, commentId, 3))
            tips2.setOnClickListener(ActionClickListener(dialog, commentId, 3))

            val tagged = TaggedWrapper((dialog.binding!! as PostCommentDialogBinding).rootView)
            tagged.addDeferredBlock(HighlightConfigFactory(v, popupView, 3))
            tagged.disableHighlight()
            tagged.enableBackPressIntercept()
            dialog.commentRepo = tagged
            tagged.release()
            Unit
        }
        /* waits on the ranking and home classes and the coroutine mutex internals (kinds 3-7, 9; DownloadViewModel uses kind 0)
        3 -> {
            RankingController.forwardItemVisibleChange(
                owner as RankingController,
                p0 as RankBook,
                p1 as Boolean,
                p2 as Int)
        }
        4 -> (owner as RankingFragment2).run {
            p0 as RankBook
            p1 as Boolean
            p2 as Int

            // p2 is passed as both of the first two arguments.
            homeViewModel.value.updateSensorExposure(
              p1, "ranking", ItemSensorData(p2, p2, 5656, null, p0.id.toString(), null,
                rankingScope.value.toString(), tabAdapter.currentTab().rankId.toString(),
                tabAdapter.currentTab().rankType, p0.recommendTag, p0.recommendExtra))

            Unit
        }
        5 -> {
            (owner as Function1<Throwable, Unit>).invoke(p0 as Throwable)
            Unit
        }
        6 -> {
            val mutex = owner as Mutex
            // Field h of this mutex is reset to null before f(null) is called.
            d_2.h.set(mutex, null)
            mutex.f(null)
            Unit
        }
        7 -> {
            (owner as g_2).b()
            Unit
        }
        */
        8 -> {
            p0 as String
            p1 as Boolean
            p2 as Int
            (owner as ChannelRecommendFragment).homeViewModel.updateRecommendExposure(p2, p0, "channel", p1)
            Unit
        }
        /* waits on app.recommend.HomeFragment (kind 9)
        9 -> {
            val isVisible = p0 as Boolean?
            p1 as Book?
            val sensorData = p2 as ItemSensorData?
            val homeViewModel = (owner as HomeFragment).homeViewModel.value
            // Both values are nullable casts but are forced non-null, so a null throws
            // NullPointerException. The Book argument is not used.
            homeViewModel.updateSensorExposure(isVisible!!, "home", sensorData!!)
            Unit
        }
        */

    10 -> {
        p0 as String
        p1 as Boolean
        p2 as Int
        ((owner as SubRecommendFragment).homeViewModelLazy.value as HomeExposureViewModel).updateRecommendExposure(p2, p0, "channel", p1)
        Unit
    }

    11 -> {
        p0 as String
        p1 as Boolean
        p2 as Int
        (owner as RecommendDialogFragment).homeViewModel.value.updateRecommendExposure(p2, p0, "popup", p1)
        Unit
    }
        /* waits on RecommendDialogController.onBookItemFullVisible (exists nowhere; else)
    else -> RecommendDialogController.onBookItemFullVisible(
        owner as RecommendDialogController, p0 as Boolean, p1 as String, p2 as String
    )
        */
        else -> throw IllegalStateException("DialogLambda kind $kind waits on its owner's classes")
}
}
