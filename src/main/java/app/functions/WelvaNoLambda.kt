package app.functions

import android.view.View
/* waits on the snapshot holders l_2 and o_2 (shared), PageView
import androidx.compose.runtime.snapshots.l_2
import androidx.compose.runtime.snapshots.o_2
import app.framework.common.ui.reader_group.PageView
*/
import app.framework.common.ui.reader_group.ReaderViewModel
import com.welvano.app.model.PageItem.PageStyle
import reader.chapter.ChapterBase
import app.state.ComponentResource
import app.state.EmptyState
import app.state.SuccessState
import ui.textevent.TextViewAfterTextChangeEvent
import app.text.layout.TextLayout
/* waits on kotlin.collections.f0_2 (kind 22)
import kotlin.collections.f0_2
*/
import kotlin.Pair
import kotlin.Unit
import app.model.BookFinishNotice
import app.model.Bookmark
import app.model.Chapter
import app.model.ChapterPurchase
import app.model.CommentPagination
import app.model.ComplaintChapter
import app.model.Download
import app.model.Message2
import app.model.Pagination
import org.json.JSONObject
import app.core2.AppGlobals

/**
 * Dispatches on kind, and each branch casts its argument, so an argument of the wrong type throws
 * ClassCastException.
 */
class WelvaNoLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The view model argument is ignored, and the result is always kind 10, which throws on every
     * call.
     */
    constructor(it: ReaderViewModel) : this(kind = 10)

    override fun invoke(p0: Any?): Any? = when(kind) {
        1 -> (p0 as List<Chapter>).map { book -> book.id }.toMutableList()
        // True once the edited text passes 500 characters. A null editable counts as length 0.
        2 -> ((p0 as TextViewAfterTextChangeEvent).editable?.length ?: 0) > 500
        3 -> AppGlobals.getCount() > 0
        4 -> ComponentResource(SuccessState, p0 as BookFinishNotice)
        5 -> ComponentResource(SuccessState, p0 as Message2)
        /* waits on the snapshot holders l_2 and o_2 (shared)
        6 -> {
            // Every listener runs while o_2.c is held, so a listener that waits on another thread
            // taking this lock will deadlock.
            synchronized(o_2.c) {
                val m = o_2.i as List<Function1<Any?, Unit>>
                repeat(m.size) {
                    m[it].invoke(p0)
                }
            }
        }

        7 -> {
            p0 as l_2
            Unit
        }
        */
        8 -> ComponentResource(SuccessState, p0 as ComplaintChapter)
        9 -> (p0 as Pair<*, *>).first as ChapterBase
        10 -> {
            // the parameter type has no values, so any call fails
            if (p0 == null) throw NullPointerException()
            throw ClassCastException()
        }
        11 -> {
            p0 as Pagination<*>
            true
        }
        12 -> {
            p0 as ChapterPurchase
            true
        }
        // Only the state is checked. A SuccessState with null data still counts.
        13 -> (p0 as ComponentResource<*>).state is SuccessState
        // Null data becomes an empty mutable list, so callers never get null.
        14 -> ((p0 as ComponentResource<*>).data as List<Bookmark>?) ?: mutableListOf<Bookmark>()
        15 -> {
            (p0 as List<Bookmark>).map { bookmark -> bookmark.chapterPosition }.toSet()
        }

        /* waits on PageView's chapter-end ad members (chapterEndAdLoaded and isChapterEnd exist nowhere; its chapter-end drawables and showChapterEndAd are private)
        16 -> {
            p0 as View
            // Views that are not a PageView give false, the same as non-content pages.
            if (p0 is PageView && p0.currentPageItem.style === PageStyle.CONTENT) true else false
        }

        17 -> {
            p0 as View
            p0 is PageView && p0.currentPageItem.style === PageStyle.COVER
        }

        18 -> {
            p0 as View
            p0 is PageView && (p0.currentPageItem.isChapterEnd || p0.showChapterEndAd)
        }

        19 -> {
            p0 as View
            if (p0 is PageView && p0.chapterEndAdLoaded) {
                p0.mChapterEndAdDrawable
                true
            } else false
        }

        20 -> {
            p0 as View
            p0 is PageView && (p0.currentPageItem.isChapterEnd || p0.showChapterEndAd)
        }

        21 -> {
            p0 as View
            p0 is PageView && p0.mChapterEndGiftAndCommentDrawable != null
        }

        */
        /* waits on kotlin.collections.f0_2
        22 -> {
            var result = p0 as List<Download>
            // With states [1, 1, 0, 2], index is 2. The first two downloads are kept as they are,
            // and the rest from the state-0 entry on pass through f0_2.C. With no state-0 entry,
            // the list is returned unchanged.
            if (result.isNotEmpty()) {
                val srcList = CollectionsKt.m0(result)
                // position of the first download whose state is 0
                val index = srcList.indexOfFirst(WelvaNoLambda(23))
                if (index >= 0) {
                    val newList = ArrayList<Download>()
                    newList.addAll(result.subList(0, index))
                    newList.addAll(f0_2.C(result.subList(index, result.size)))
                    result = newList
                }
            }
            result
        }

        */
        23 -> (p0 as Download).downloadState == 0
        // A total of 0 maps to EmptyState with null data. Any other total wraps the pagination in
        // SuccessState.
        24 -> ComponentResource(SuccessState, p0 as CommentPagination<*>)
        25 -> ComponentResource(SuccessState, p0 as Pagination<*>)
        26 -> ComponentResource(SuccessState, p0 as CommentPagination<*>)
        27 -> ComponentResource(SuccessState, p0 as ComplaintChapter)
        28 -> (p0 as Pagination<*>).run { if (total == 0) ComponentResource(EmptyState, null) else ComponentResource(SuccessState, p0) }
        0, 6, 7, 16, 17, 18, 19, 20, 21, 22 -> throw UnsupportedOperationException("waits on PageView, the snapshot holders, f0_2")
        else -> {
            p0 as TextLayout
            Unit
        }
    }
}
