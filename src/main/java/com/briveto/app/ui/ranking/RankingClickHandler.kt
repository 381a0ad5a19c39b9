package com.briveto.app.ui.ranking

import android.view.View
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.tag.TagBookListActivity
import com.briveto.app.ui.reader.ReaderActivity
/* waits on kinds 5 and else below (their controllers are built)
import com.briveto.app.ui.library.dialog.RecommendDialogController
import com.briveto.app.view.actiondialog.DialogSixController
*/
import com.xm.analytics.SensorsEvents
import app.discount.ui.DiscountFragment
import app.home.listeners.GenreListFragment
import app.functions2.QuadFunction
import app.model.Book
import app.model.RankBook
import app.model.Recommend
import org.json.JSONObject
import app.search.SearchResultFragment
import tagbook.ui.TagBookListFragment
import app.core2.AppGlobals

/** Item click callbacks for several book lists; [kind] selects the screen that [target] belongs to. */
class RankingClickHandler(private val target: Any, private val kind: Int) : QuadFunction {
    /**
     * For kind 0, p1 is an event code. For kinds 1 to 4, p1 is the book id as a String. Kinds 5
     * and above pass all four arguments on.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as RankingFragment2
                val code = p1 as Int
                val position = p4 as Int?
                when (code) {
                    // Code 30 reloads the current ranking from page 1.
                    30 -> fragment.requestPage(1)
                    1 -> {
                        val rankingItem = p2 as RankBook
                        val bookId = rankingItem.bookId
                        ReaderActivity.start(fragment.requireContext(), bookId, source = "ranking")
                        // A null position is reported as 0 in both position slots.
                        SensorsEvents.trackItemClick(position ?: 0, position ?: 0, null, "ranking", fragment.rankGroupId.value.toString(), bookId.toString(), fragment.getTabAdapter().selectedRank().rankId.toString(), fragment.getTabAdapter().selectedRank().rankType, rankingItem.dataId, AppGlobals.getSectionType(), rankingItem.traceId)
                    }
                    26 -> {
                        TagBookListActivity.start(fragment.requireContext(), p2 as String, null)
                    }
                }
            }
            1 -> {
                val fragment = target as GenreListFragment
                // toInt throws NumberFormatException if the id string is not numeric.
                ReaderActivity.start(fragment.requireContext(), (p1 as String).toInt(), source = "genres")
            }
            2 -> {
                val fragment = target as SearchResultFragment
                val bookId = p1 as String
                // The safe cast makes a missing or non-Int position count as index 0 instead of
                // throwing.
                val position = p4 as? Int ?: 0
                val properties = JSONObject().apply {
                    put("book_id", bookId)
                    put("keyword", fragment.keyword)
                    put("index", position)
                }
                // The event is skipped when sensorsApi is null, but the reader still opens.
                SensorsEvents.sensorsApi?.track("search_book_click", properties)
                ReaderActivity.start(fragment.requireContext(), bookId.toInt(), source = "search")
            }
            3 -> {
                val fragment = target as DiscountFragment
                ReaderActivity.start(fragment.requireContext(), (p1 as String).toInt())
            }
            4 -> {
                val fragment = target as TagBookListFragment
                val bookId = p1 as String
                HashMap<String, String>().put("book_id", bookId)
                ReaderActivity.start(fragment.requireContext(), bookId.toInt(), source = "tag_books")
            }
            /* waits on RecommendDialogController.onBookItemClicked and DialogSixController.handleItemClick (the controllers are built; these members exist nowhere; no caller makes kind 5 or else)
            5 -> return (target as RecommendDialogController).onBookItemClicked(p1 as View, p2 as Book, p3 as Recommend, p4 as ItemSensorData)
            else -> return (target as DialogSixController).handleItemClick(p1 as View, p2 as Book, p3 as Recommend, p4 as ItemSensorData)
            */
            else -> error("RankingClickHandler kind $kind")
        }
        // Kinds 0 to 4 return Unit; the controller branches return the callee's own result.
        return Unit
    }
}
