/*
 * Routes one callback result into the SearchViewModel feed state, using the action code fixed at
 * construction. Action 0 maps a ranking list to Book rows and caches them per page. Actions 1 and
 * the default case replace or restate the row at position and push the whole list through
 * updateItems. Actions 2 and 5 report a Throwable on loadingSubject and, when items is non-empty,
 * schedule a new instance with action 4 or 3. That instance runs 200 ms later and marks the row at
 * position as ERROR.
 */
package app.channel

import androidx.fragment.app.u0_2
import app.model.Book
import app.model.RankingBookList
import app.model.StoreRecommend
import app.state.ComponentResource
import app.state.ErrorState
import com.elritix.domain.model.State
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * An instance is a function value, so one class covers every stage of a load; which branch runs is
 * decided only by action, and p1 must have the type that branch casts to.
 */
class HomeFeedAction(val viewModel: SearchViewModel, val position: Int, val action: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (action) {
            0 -> {
                val rankingList = (p1 as RankingBookList).list.map {
                    // Each ranking entry becomes a Book tagged with this position, so later
                    // handlers can find its row.
                    Book(
                        id = it.bookId,
                        title = it.name,
                        count = if (it.sourceTotalPv > 1000) it.totalPv else "0",
                        cover = it.bookCover,
                        rankId = it.rankGroupId,
                        rankType = it.rankType,
                        dataId = it.dataId,
                        category = it.subCategory,
                        sourceTotalPv = it.sourceTotalPv,
                        position = position
                    )
                }
                // An empty ranking result leaves any earlier page stored under this position
                // untouched, but the empty list is still returned.
                if (rankingList.isNotEmpty()) {
                    val pages = viewModel.itemsByPage
                    pages[position] = rankingList
                }
                rankingList
            }

            1 -> {
                val recommend = p1 as StoreRecommend
                if (recommend.books.isNotEmpty()) {
                    // Only the row at position is replaced, by a copy carrying the new books;
                    // every other row keeps its instance.
                    val items = viewModel.items.mapIndexed { index, uiModel ->
                        if (index == position) {
                            uiModel.copy(books = recommend.books)
                        } else {
                            uiModel
                        }
                    }
                    viewModel.updateItems(items)
                } else {
                    // With no recommended books, the existing row object is changed in place to
                    // EMPTY and an ErrorState is emitted as well.
                    val items = viewModel.items.mapIndexed { index, uiModel ->
                        if (index == position) {
                            uiModel.state = State.EMPTY
                        }
                        uiModel
                    }
                    viewModel.updateItems(items)
                    viewModel.loadingSubject.onNext(
                        ComponentResource(
                            ErrorState(
                                -5, ""
                            ),
                            null
                        )
                    )
                }
            }

            2 -> {
                val obj = p1
                val exception = obj as Throwable
                if (viewModel.items.isNotEmpty()) {
                    // Observable.timer emits a single 0L after the delay, which is the Long that
                    // the follow-up action 4 casts its input to.
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                        .subscribe(FeedActionConsumer(HomeFeedAction(viewModel, position, 4), 8))
                }
                viewModel.loadingSubject.onNext(
                    ComponentResource(
                        ErrorState(
                            u0_2.b(exception, exception),
                            u0_2.p("desc", exception)
                        ),
                        null
                    )
                )
            }

            3 -> {
                val obj = p1
                val tick = obj as Long
                // The tick value is only cast, never read; the branch just flips the row at
                // position to ERROR.
                val items = viewModel.items.mapIndexed { index, uiModel ->
                    if (index == position) {
                        uiModel.state = State.ERROR
                    }
                    uiModel
                }
                viewModel.updateItems(items)
            }

            4 -> {
                val obj = p1
                val tick = obj as Long
                val items = viewModel.items.mapIndexed { index, uiModel ->
                    if (index == position) {
                        uiModel.state = State.ERROR
                    }
                    uiModel
                }
                viewModel.updateItems(items)
            }

            5 -> {
                val obj = p1
                val exception = obj as Throwable
                if (viewModel.items.isNotEmpty()) {
                    // This is the same retry pattern as action 2, but the follow-up instance uses
                    // action 3 and consumer code 7.
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                        .subscribe(FeedActionConsumer(HomeFeedAction(viewModel, position, 3), 7))
                }
                viewModel.loadingSubject.onNext(
                    ComponentResource(
                        ErrorState(
                            u0_2.b(exception, exception),
                            u0_2.p("desc", exception)
                        ),
                        null
                    )
                )
            }

            else -> {
                // The list may be null only when no row matches position, because the !! below
                // runs only for the matching index.
                val ob = p1 as List<Book>?
                val items = viewModel.items.mapIndexed { index, uiModel ->
                    if (index == position) {
                        val ret = ob!!
                        // The recommendItems are copied into a new list, so the copied row does
                        // not share that list with the old row.
                        val recommendItems = uiModel.recommendItems.map { it }
                        val dd = uiModel.copy(books = ret, recommendItems = recommendItems)
                        // An empty book list shows as EMPTY and a non-empty one as SUCCESS; this
                        // state is set on the copy before updateItems.
                        dd.state = if (ret.isEmpty()) State.EMPTY else State.SUCCESS
                        dd
                    } else {
                        uiModel
                    }
                }
                viewModel.updateItems(items)
            }
        }
    }
}
