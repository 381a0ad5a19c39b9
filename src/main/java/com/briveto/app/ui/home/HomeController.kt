package com.briveto.app.ui.home

import app.functions2.HexaFunction
import app.functions2.QuadFunction
import app.functions2.TriFunction
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.BookListSmallItemModel
import app.home.epoxy.BookRankingSmallItemModel
import app.home.epoxy.ChannelsItemModel
import app.home.epoxy.FooterChangeItemModel
import app.home.epoxy.GenresItemModel
import app.home.epoxy.HomeBannerItemModel
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel
import app.home.epoxy.LoadingItemModel
import app.home.epoxy.RankCatalogItemModel
import app.home.epoxy.RankErrorItemModel
import app.home.epoxy.RankTitleItemModel
import app.home.epoxy.TitleItemModel
import app.model.Book
import app.model.RankTitle
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.search2.SearchBook
import androidx.compose.runtime.MultiActionFunction1
import com.airbnb.epoxy.EpoxyController
import com.briveto.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.briveto.app.ui.home.model_helpers.carouselNoSnapBuilder
import kotlin.jvm.internal.Ref
import com.elritix.domain.model.SearchResultBook
import com.elritix.domain.model.State
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.obvevel.app.R

/**
 * The store front of a page ([sceneId] names it in the reports): each row of the page with its title
 * and its books (four a row: 3 of the 12 spans, as HomeItemDecoration spaces them), then the guess-you-like books, paged, with the paging footer. Clicks go to the
 * item-click listener by the type codes of [HomeItemClickListener]; exposures to the visibility
 * listeners.
 */
class HomeController(val sceneId: String, val lang: String) : EpoxyController() {
    private var onEpoxyItemClickedListener: EpoxyOnItemClickListener? = null
    private var onBookItemVisibleChangeListener: Function2<Boolean, ItemSensorData, Any?>? = null
    /** The store front's (visible, data), or the channel and sub-recommend pages' TriFunction (recommendId, visible, row). */
    private var onBookItemFullVisibleChangeListener: Function<*>? = null
    private var onBannerVisibleChangeListener: HexaFunction? = null
    private var onTopTagBookItemVisibleChangeListener: Function2<Boolean, ItemSensorData, Any?>? = null

    private var homePage: List<StoreRecommend> = emptyList()
    private var banners: List<StoreRecommendBanner> = emptyList()
    private val moreBooks = ArrayList<Book>()
    private var moreTitle = ""

    /** 0 idle, 1 loading more, 2 no more books, 3 the last page failed. */
    private var loadMoreState = 0

    /** The guess-you-like books shown so far: the offset of the next page. */
    val moreBooksSize: Int get() = moreBooks.size

    fun hasMoreBooks(): Boolean = moreBooks.isNotEmpty()

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) { onEpoxyItemClickedListener = listener }
    fun setOnBookItemVisibleChangeListener(listener: Function2<Boolean, ItemSensorData, Any?>?) { onBookItemVisibleChangeListener = listener }
    fun setOnBookItemFullVisibleChangeListener(listener: Function<*>?) { onBookItemFullVisibleChangeListener = listener }
    fun setOnBannerVisibleChangeListener(listener: HexaFunction?) { onBannerVisibleChangeListener = listener }
    fun setOnTopTagBookItemVisibleChangeListener(listener: Function2<Boolean, ItemSensorData, Any?>?) { onTopTagBookItemVisibleChangeListener = listener }

    /**
     * A new page replaces the rows (a row's tab switch gives one too); the guess-you-like books below stay.
     * The rows are copied: the store's view model hands on its own list, which a refresh refills on its thread.
     */
    fun setHomePage(page: List<StoreRecommend>) {
        homePage = page.toList()
        requestModelBuild()
    }

    /** The banners over the rows (none: no banner row). */
    fun setBanners(list: List<StoreRecommendBanner>) {
        banners = list
        requestModelBuild()
    }

    fun addMoreBooks(books: List<Book>, title: String) {
        moreTitle = title
        moreBooks.addAll(books)
        loadMoreState = 0
        requestModelBuild()
    }

    /** The books of the tag a keyword row picked ([page] of them); the store's rows carry no top tags, so no row shows them. */
    var topTagBooks: Triple<State, Int, List<SearchResultBook>>? = null
        private set

    fun refreshTopTagBooks(state: State, page: Int, books: List<SearchResultBook>) {
        topTagBooks = Triple(state, page, books)
    }

    /** A pull to refresh: the guess-you-like books and their paging start over from the first page. */
    fun refreshData() {
        moreBooks.clear()
        loadMoreState = 0
        requestModelBuild()
    }

    fun showLoadMore() { loadMoreState = 1; requestModelBuild() }
    fun showLoadMoreEnded() { loadMoreState = 2; requestModelBuild() }
    fun showLoadMoreFailed() { loadMoreState = 3; requestModelBuild() }
    fun isLoadingMore(): Boolean = loadMoreState == 1
    fun loadMoreEnd(): Boolean = loadMoreState == 2

    override fun buildModels() {
        // The banner row (the whole width): a page's tap opens its link (click type 7), a page shown is reported.
        if (banners.isNotEmpty()) HomeBannerItemModel().withId("home_banner").setBanners(banners)
            .setListener(HomeBoxedCallback(this, 23)).setVisibleChangeListener(HomeTripleCallback(this, 2))
            .withSpanSizeOverride { _, _, _ -> 12 }.addTo(this)
        homePage.forEachIndexed { row, recommend ->
            // A ranking row (one with rankings) is titled by its selected ranking, whose tap opens that ranking.
            val rankTitle = recommend.tabs.firstOrNull { it.isSelected } ?: recommend.tabs.firstOrNull()
            if (rankTitle != null) RankTitleItemModel().apply {
                id("rank_title_${recommend.id}_$row")
                this.recommend = recommend
                this.rankTitle = rankTitle
                changedFlags.set(2)
                changedFlags.set(3)
                listener = HomeSingleCallback(this@HomeController, 2)
            }.addTo(this)
            // Its rankings as tags: a tag shows that ranking's books in the row, "all" opens the selected ranking.
            if (rankTitle != null) RankCatalogItemModel().apply {
                id("rank_catalog_${recommend.id}_$row")
                index(row)
                list(recommend.tabs)
                listener(HomeBoxedCallback(this@HomeController, 12))
                allRankingListener(HomeSingleCallback(this@HomeController, 3))
            }.addTo(this)
            else TitleItemModel().apply {
                id("title_${recommend.id}_$row")
                this.recommend = recommend
                padding = intArrayOf(0, 0, 0, 0)
                changedFlags.set(2)
                changedFlags.set(4)
                listener = HomeSingleCallback(this@HomeController, 0)
            }.addTo(this)
            // A "genres" row: its genres in one scrolling line; a tap opens that genre's books (click type 12).
            if (recommend.template == "genres") GenresItemModel().withId("genres_${recommend.id}_$row").recommend(recommend)
                .listener(HomeSingleCallback(this, 1)).addTo(this)
            // A "channels" row: its channels in one scrolling line; a tap opens that channel's page (its link, click type 10).
            else if (recommend.template == "channels") ChannelsItemModel().withStringId("channels_${recommend.id}_$row").setRecommend(recommend)
                .setListener(HomeBoxedCallback(this, 18)).addTo(this)
            // A row whose books load (a ranking's tag), failed or came empty shows that in their place; a failed ranking's
            // tap loads its tag again (click type 15, 140), another failed row's its change again (HomeSupplier 0).
            else if (recommend.state == State.LOADING) LoadingItemModel().withId("loading_${recommend.id}_$row").addTo(this)
            else if (recommend.state != State.SUCCESS) RankErrorItemModel().withId("state_${recommend.id}_$row").apply {
                val failed = recommend.state == State.ERROR
                errorText_Int = if (failed) R.string.state_error else R.string.state_list_empty
                errorImage_Int = if (failed) R.drawable.img_error_state else R.drawable.img_list_empty_state
                if (failed) listener_Function0 = if (rankTitle != null) ({ click(15, Pair(140, row)) }) else HomeSupplier(this@HomeController, recommend, row, 0)
            }.addTo(this)
            // The row's books in its template's style: "list" a book a line, "card" two columns, "rank" ranked lines,
            // any other (a grid) four columns.
            // A "carousel" row: its books side by side in one scrolling line (MultiActionFunction1 kind 1 fills it).
            else if (recommend.template == "carousel") carouselNoSnapBuilder(MultiActionFunction1(row, 1, recommend, this, Ref.IntRef()) as EpoxyCarouselNoSnapBuilder.() -> Unit)
            else recommend.books.forEachIndexed { index, book ->
                val sensor = sensorData(book, index, row, recommend)
                when (recommend.template) {
                    "list" -> BookListSmallItemModel().withId("list_${recommend.id}_${book.id}_$row").setRealPos(index).setBook(book)
                        .setRecommend(recommend).setSensorData(sensor).setListener(HomeQuintCallback(this, 1))
                        .setVisibleChangeListener(HomeBoxedCallback(this, 1)).setFullVisibleChangeListener(HomeBoxedCallback(this, 25))
                        .addTo(this)
                    "card" -> BookListLiteItemModel().withId("card_${recommend.id}_${book.id}_$row").realPos(index).book(book)
                        .recommend(recommend).sensorData(sensor).listener(HomeQuintCallback(this, 3))
                        .visibleChangeListener(HomeBoxedCallback(this, 3)).fullVisibleChangeListener(HomeBoxedCallback(this, 25))
                        .withSpanSize { _, _, _ -> 6 }.addTo(this)
                    "rank" -> BookRankingSmallItemModel().apply {
                        setId("rank_${recommend.id}_${book.id}_$row")
                        realPos_Int = index
                        book_Book = book
                        recommend_StoreRecommend = recommend
                        assignedFlags.set(1)
                        assignedFlags.set(2)
                        setSensorData(sensor)
                        setListener(HomeTripleCallback(this@HomeController, 0))
                        setVisibleChangeListener(HomeBoxedCallback(this@HomeController, 7))
                        setFullVisibleChangeListener(HomeBoxedCallback(this@HomeController, 25))
                    }.addTo(this)
                    else -> BookGridSmallItemModel().apply {
                        id("book_${recommend.id}_${book.id}_$row")
                        realPos_Int = index
                        book_Book = book
                        recommend_StoreRecommend = recommend
                        sensorData_ItemSensorData = sensor
                        assignedBits.set(1)
                        assignedBits.set(2)
                        assignedBits.set(3)
                        listener_Function3 = QuadFunction { b, r, data, _ -> onRecommendBookClick(this@HomeController, b as Book, r as StoreRecommend, data as ItemSensorData) }
                        visibleChangeListener_Function2 = HomeBoxedCallback(this@HomeController, 0)
                        fullVisibleChangeListener_Function2 = HomeBoxedCallback(this@HomeController, 25)
                        spanSizeOverride { _, _, _ -> 3 }
                    }.addTo(this)
                }
            }
            // On the store front (the scene whose clicks change a row, HomeItemClickListener), a row of books that no ranking
            // picks ends in its change footer: a tap brings other books (click type 11).
            if (sceneId == "home" && rankTitle == null && recommend.books.isNotEmpty()) FooterChangeItemModel().apply {
                id("footer_${recommend.id}_$row")
                index = row
                this.recommend = recommend
                state = recommend.state
                changedFlags.set(3)
                changedFlags.set(4)
                listener = HomeBoxedCallback(this@HomeController, 27)
            }.addTo(this)
        }
        if (moreBooks.isNotEmpty()) {
            TitleItemModel().apply {
                id("title_more")
                recommend = StoreRecommend(0, moreTitle, "", "", "", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), 0L, 0L)
                padding = intArrayOf(0, 0, 0, 0)
                changedFlags.set(2)
                changedFlags.set(4)
            }.addTo(this)
        }
        moreBooks.forEachIndexed { index, book ->
            BookLikeItemModel().setId("more_${book.id}_$index")
                .setBook(book)
                .setSensorData(sensorData(book, index, homePage.size, null))
                .setListener(HomeBoxedCallback(this, 19))
                .setTagListener(HomeBoxedCallback(this, 8))
                .setVisibleChangeListener(HomeBoxedCallback(this, 24))
                .addTo(this)
        }
        when (loadMoreState) {
            1 -> LoadMoreViewItemModel().withId("load_more").addTo(this)
            2 -> LoadMoreEndedItemModel().withStringId("load_more_ended").addTo(this)
            3 -> LoadMoreFailedItemModel().withId("load_more_failed").addTo(this)
        }
    }

    private fun sensorData(book: Book, index: Int, row: Int, recommend: StoreRecommend?) = ItemSensorData(
        book.id.toString(), index, row, recommendId = recommend?.id?.toString(), dataId = book.dataId, traceId = book.traceId
    )

    private fun click(type: Int, data: Any?, sensorData: ItemSensorData? = null): Any {
        onEpoxyItemClickedListener?.onClick(type, data, sceneId, sensorData)
        return Unit
    }

    private fun visible(visible: Boolean, data: ItemSensorData): Any {
        onBookItemVisibleChangeListener?.invoke(visible, data)
        return Unit
    }

    private fun bannerVisible(banner: StoreRecommendBanner, visible: Boolean): Any {
        onBannerVisibleChangeListener?.invoke(banner.dataType, banner.id, banner.popPosition, visible, banner.eventId, banner.groupId)
        return Unit
    }

    companion object {
        @JvmStatic fun onGridItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onListItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onHorizontalItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onCardItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onCoverItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onRankItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onFeaturedItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onSingleItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onCategoryItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onFreeItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onNewItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onCompletedItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onHotItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onPickItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onTopicItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onScrollItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)
        @JvmStatic fun onBottomItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = controller.visible(visible, sensorData)

        /** Full exposures of a book: reported once it is shown whole (a TriFunction gets its row's recommendation and place). */
        @JvmStatic fun onDoubleColumnItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData): Any {
            val listener = controller.onBookItemFullVisibleChangeListener
            if (listener is TriFunction) listener.invoke(sensorData.recommendId, visible, sensorData.indexInPage)
            else (listener as Function2<Boolean, ItemSensorData, Any?>?)?.invoke(visible, sensorData)
            return Unit
        }
        @JvmStatic fun onTripleColumnItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData) = onDoubleColumnItemVisibilityChanged(controller, visible, sensorData)
        @JvmStatic fun onTagItemVisibilityChanged(controller: HomeController, visible: Boolean, sensorData: ItemSensorData): Any {
            controller.onTopTagBookItemVisibleChangeListener?.invoke(visible, sensorData)
            return Unit
        }

        @JvmStatic fun onBannerLinkClick(controller: HomeController, link: String, banner: StoreRecommendBanner) = controller.click(7, banner)
        @JvmStatic fun onBannerVisibilityChanged(controller: HomeController, visible: Boolean, banner: StoreRecommendBanner) = controller.bannerVisible(banner, visible)
        @JvmStatic fun onBannerPageSelected(controller: HomeController, position: Int, banner: StoreRecommendBanner) = controller.click(7, banner)
        @JvmStatic fun onBannerPageVisible(controller: HomeController, banner: StoreRecommendBanner, position: Int, visible: Boolean) = controller.bannerVisible(banner, visible)

        /** A tag of a book: the books of that tag. */
        @JvmStatic fun onMoreClick(controller: HomeController, bookId: String, tag: String) = controller.click(8, Pair(tag, ""))
        @JvmStatic fun onTitleActionClick(controller: HomeController, link: String, name: String) = controller.click(9, link)
        @JvmStatic fun onSectionLinkClick(controller: HomeController, link: String, name: String) = controller.click(10, Pair(link, name))
        @JvmStatic fun onRankTabSelected(controller: HomeController, position: Int, rank: RankTitle) = controller.click(18, Pair(position, rank))
        @JvmStatic fun onRecommendTabSelected(controller: HomeController, position: Int, recommend: StoreRecommend) = controller.click(11, Pair(position, recommend))
        @JvmStatic fun onSearchBookClick(controller: HomeController, book: SearchBook, recommend: StoreRecommend) = controller.click(1, Pair(book.id.toString(), recommend))
        @JvmStatic fun onBookItemClick(controller: HomeController, book: Book, sensorData: ItemSensorData) = controller.click(1, Pair(book.id.toString(), controller.sceneId), sensorData)
        @JvmStatic fun onRecommendBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, sensorData: ItemSensorData) = controller.click(1, Pair(book.id.toString(), recommend), sensorData)
        @JvmStatic fun onRecommendBookShow(controller: HomeController, book: Book, recommend: StoreRecommend, sensorData: ItemSensorData) = onDoubleColumnItemVisibilityChanged(controller, true, sensorData)

        /** A styled row's book (the row's link rides along): the book, as every row's tap opens it. */
        @JvmStatic fun onGridBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onListBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onHorizontalBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onCardBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onCoverBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onRankBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onFeaturedBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)
        @JvmStatic fun onSingleBookClick(controller: HomeController, book: Book, recommend: StoreRecommend, link: String, sensorData: ItemSensorData) = onRecommendBookClick(controller, book, recommend, sensorData)

        /** A row's "change" (other books of the row, click type 11) and its "more" (its link). */
        @JvmStatic fun onSectionRefreshClick(controller: HomeController, recommend: StoreRecommend, position: Int) = controller.click(11, Pair(position, recommend))
        @JvmStatic fun onSectionMoreClick(controller: HomeController, recommend: StoreRecommend, position: Int) = controller.click(0, recommend.moreUrl)

        /** A carousel row's content: each book of [recommend] as a cover, [position] counting them (its place in the row), 3.5 in view. */
        @JvmStatic fun buildCarousel(recommend: StoreRecommend, controller: HomeController, position: Ref.IntRef, row: Int, builder: EpoxyCarouselNoSnapBuilder): Any {
            builder.id("carousel_${recommend.id}_$row")
            builder.paddingDp(0)
            builder.numViewsToShowOnScreen(3.5f)
            recommend.books.forEach { book ->
                val index = position.element++
                builder.add(BookGridSmallItemModel().apply {
                    id("carousel_book_${recommend.id}_${book.id}_$row")
                    realPos_Int = index
                    book_Book = book
                    recommend_StoreRecommend = recommend
                    sensorData_ItemSensorData = controller.sensorData(book, index, row, recommend)
                    assignedBits.set(1)
                    assignedBits.set(2)
                    assignedBits.set(3)
                    listener_Function3 = QuadFunction { b, r, data, _ -> onRecommendBookClick(controller, b as Book, r as StoreRecommend, data as ItemSensorData) }
                    visibleChangeListener_Function2 = HomeBoxedCallback(controller, 2)
                    fullVisibleChangeListener_Function2 = HomeBoxedCallback(controller, 25)
                })
            }
            return Unit
        }

        /** The title's "more": its link. */
        @JvmStatic fun onActionLinkClick(controller: HomeController, link: String) = controller.click(0, link)
        @JvmStatic fun onCategoryClick(controller: HomeController, genre: StoreCategoryNew) = controller.click(12, genre)
        @JvmStatic fun onRankTitleClick(controller: HomeController, rank: RankTitle) = controller.click(17, rank)
        @JvmStatic fun onRankMoreClick(controller: HomeController, rank: RankTitle) = controller.click(17, rank)
        @JvmStatic fun onKeywordClick(controller: HomeController, link: String) = controller.click(9, link)
    }
}
