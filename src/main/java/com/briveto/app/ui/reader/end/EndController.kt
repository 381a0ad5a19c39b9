/*
 * Builds the end-of-book list for Epoxy: a gift row when last-page info exists, an always-present
 * gift and share row, and a carousel of recommended books when a list is set. Nothing is built
 * until setBook stores a book; the other setters store their data and request a build only once a
 * book exists. Item clicks go to the single EpoxyOnItemClickListener as an item id, data and
 * optional action: 21 for the gift row, 1 with the index for a recommendation, and the row's own
 * type for the gift and share row.
 */
package com.briveto.app.ui.reader.end

import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.EpoxyController
import com.obvevel.app.R
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.briveto.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.briveto.app.ui.reader.end.epoxy_model.EndBookGiftShareItem_
import com.briveto.app.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import com.briveto.app.ui.reader.end.epoxy_model.EndBookTitleItem_
import gift.LastPageGiftModel
/* waits on the gift.* models and DedicatedData (exist nowhere)
import gift.EndBookInfoModel
import gift.EndBookShareModel
import app.model.DedicatedData
*/
import app.model.Book
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.download.MultiTypeItemDecoration

class EndController : EpoxyController() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    private var book: Book? = null
    /* waits on DedicatedData (exists nowhere)
    private var dedicatedData: DedicatedData? = null
    */
    private var endPageBook: EndPageBook? = null
    /**
     * Replaced, not mutated, by updateFollow when the follow status changes.
     */
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var recommends: List<EndPageBook>? = null

    val recommend: List<EndPageBook>?
        get() = recommends

    fun setRecommend(recommends: List<EndPageBook>) {
        this.recommends = recommends
        if (book == null) return
        requestModelBuild()
    }

    var bottomVisibleListener: ((Boolean) -> Unit)? = null

    /**
     * endPageBook feeds only these two getters, so setting it does not change the built rows.
     */
    val endPageBookContinueChapterId: Int?
        get() = endPageBook?.continueChapterId

    val endPageBookId: Int?
        get() = endPageBook?.bookId

    private fun onItemClick(itemId: Int,
                            itemData: Any? = null,
                            action: String? = null
    ) {
        epoxyOnItemClickListener?.onClick(itemId, itemData, action)
    }

    override fun buildModels() {
        val book = this.book ?: return
        val lastPageBookInfo = this.lastPageBookInfo
        if (lastPageBookInfo != null) {
            add(LastPageGiftModel()
                    .withDefaultId()
                    .lastPageBookInfo(lastPageBookInfo)
                    .book(book)
                    .clickListener { onItemClick(21, this@EndController.lastPageBookInfo) })
        }
        add(EndBookGiftShareItem_()
                .withDefaultId()
                .listener(EndControllerFunction(this, 0)))
        // An empty list still adds the title and an empty carousel; only null skips them.
        recommends?.also { bookList ->
            add(EndBookTitleItem_()
                    .withTitleId())
            val group = GroupModel_()
            group.id("nestedScrollableGroup endBook")
            group.layout(R.layout.nested_scroll_host_group)
            group.carouselNoSnapBuilder {
                id("carouselNoSnap")
                paddingDp(0)
                itemDecoration(MultiTypeItemDecoration(3))
                bookList.forEachIndexed { index, book ->
                    add(EndBookRecommendTopItem_()
                            .withId("endBookRecommendTopItem ${book.bookId} $index")
                            .book(book)
                            .listener { _, _, _ -> this@EndController.onItemClick(1, book, "$index") })
                }
            }
            add(group)
        }

        /* waits on gift.EndBookInfoModel, gift.EndBookShareModel (exist nowhere)
        endPageBook?.also { endPageBook ->
            add(EndBookInfoModel()
                    .withDefaultId()
                    .endPageBook(endPageBook))
            add(EndBookShareModel()
                    .withDefaultId()
                    .endPageBook(endPageBook)
                    .clickListener { visible ->
                        bottomVisibleListener?.invoke(visible!!)
                    })
        }
        */
    }

    fun updateFollow(status: Int) {
        // Keeps user, book and original flag, swapping only the status; with no info yet it stays
        // null and the rebuild shows no gift row.
        this.lastPageBookInfo = lastPageBookInfo?.let { LastPageBookInfo(it.userId, status, it.bookId, it.isOriginalBook) }
        requestModelBuild()
    }

    fun prizeSuccess() {
        requestModelBuild()
    }

    companion object {
        /** The gift/vote/share row's listener (EndControllerFunction kind 0): the button's type to the page's click listener. */
        @JvmStatic
        fun onChapterSelected(controller: EndController, type: Int?): Any = controller.onItemClick(type!!)

        @JvmStatic
        fun onBottomVisibleChanged(controller: EndController, visible: Boolean?): Any? = controller.bottomVisibleListener?.invoke(visible!!)
    }

    fun setBook(book: Book) {
        this.book = book
        // Always requests a build, which is what makes data stored earlier by the other setters
        // appear.
        requestModelBuild()
    }

    /* waits on DedicatedData (exists nowhere)
    fun setDedicatedData(dedicatedData: DedicatedData) {
        if (book == null) {
            return
        }
        requestModelBuild()
    }
    */

    fun setEndPageBook(endPageBook: EndPageBook) {
        this.endPageBook = endPageBook
        if (book == null) {
            return
        }
        requestModelBuild()
    }

    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
        this.lastPageBookInfo = lastPageBookInfo
        if (book == null) {
            return
        }
        requestModelBuild()
    }

}
