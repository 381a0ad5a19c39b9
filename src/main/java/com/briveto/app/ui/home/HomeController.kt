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
        @JvmStatic fun onGridItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onListItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onHorizontalItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onCardItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onCoverItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onRankItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onFeaturedItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onSingleItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onCategoryItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onFreeItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onNewItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onCompletedItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onHotItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onPickItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onTopicItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onScrollItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)
        @JvmStatic fun onBottomItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = c.visible(v, d)

        /** Full exposures of a book: reported once it is shown whole (a TriFunction gets its row's recommendation and place). */
        @JvmStatic fun onDoubleColumnItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData): Any {
            val listener = c.onBookItemFullVisibleChangeListener
            if (listener is TriFunction) listener.invoke(d.recommendId, v, d.indexInPage)
            else (listener as Function2<Boolean, ItemSensorData, Any?>?)?.invoke(v, d)
            return Unit
        }
        @JvmStatic fun onTripleColumnItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData) = onDoubleColumnItemVisibilityChanged(c, v, d)
        @JvmStatic fun onTagItemVisibilityChanged(c: HomeController, v: Boolean, d: ItemSensorData): Any {
            c.onTopTagBookItemVisibleChangeListener?.invoke(v, d)
            return Unit
        }

        @JvmStatic fun onBannerLinkClick(c: HomeController, link: String, banner: StoreRecommendBanner) = c.click(7, banner)
        @JvmStatic fun onBannerVisibilityChanged(c: HomeController, v: Boolean, banner: StoreRecommendBanner) = c.bannerVisible(banner, v)
        @JvmStatic fun onBannerPageSelected(c: HomeController, position: Int, banner: StoreRecommendBanner) = c.click(7, banner)
        @JvmStatic fun onBannerPageVisible(c: HomeController, banner: StoreRecommendBanner, position: Int, v: Boolean) = c.bannerVisible(banner, v)

        /** A tag of a book: the books of that tag. */
        @JvmStatic fun onMoreClick(c: HomeController, bookId: String, tag: String) = c.click(8, Pair(tag, ""))
        @JvmStatic fun onTitleActionClick(c: HomeController, link: String, name: String) = c.click(9, link)
        @JvmStatic fun onSectionLinkClick(c: HomeController, link: String, name: String) = c.click(10, Pair(link, name))
        @JvmStatic fun onRankTabSelected(c: HomeController, position: Int, rank: RankTitle) = c.click(18, Pair(position, rank))
        @JvmStatic fun onRecommendTabSelected(c: HomeController, position: Int, recommend: StoreRecommend) = c.click(11, Pair(position, recommend))
        @JvmStatic fun onSearchBookClick(c: HomeController, book: SearchBook, recommend: StoreRecommend) = c.click(1, Pair(book.id.toString(), recommend))
        @JvmStatic fun onBookItemClick(c: HomeController, book: Book, d: ItemSensorData) = c.click(1, Pair(book.id.toString(), c.sceneId), d)
        @JvmStatic fun onRecommendBookClick(c: HomeController, book: Book, recommend: StoreRecommend, d: ItemSensorData) = c.click(1, Pair(book.id.toString(), recommend), d)
        @JvmStatic fun onRecommendBookShow(c: HomeController, book: Book, recommend: StoreRecommend, d: ItemSensorData) = onDoubleColumnItemVisibilityChanged(c, true, d)

        /** A styled row's book (the row's link rides along): the book, as every row's tap opens it. */
        @JvmStatic fun onGridBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onListBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onHorizontalBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onCardBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onCoverBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onRankBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onFeaturedBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)
        @JvmStatic fun onSingleBookClick(c: HomeController, book: Book, recommend: StoreRecommend, link: String, d: ItemSensorData) = onRecommendBookClick(c, book, recommend, d)

        /** A row's "change" (other books of the row, click type 11) and its "more" (its link). */
        @JvmStatic fun onSectionRefreshClick(c: HomeController, recommend: StoreRecommend, position: Int) = c.click(11, Pair(position, recommend))
        @JvmStatic fun onSectionMoreClick(c: HomeController, recommend: StoreRecommend, position: Int) = c.click(0, recommend.moreUrl)

        /** A carousel row's content: each book of [recommend] as a cover, [position] counting them (its place in the row), 3.5 in view. */
        @JvmStatic fun buildCarousel(recommend: StoreRecommend, c: HomeController, position: Ref.IntRef, row: Int, builder: EpoxyCarouselNoSnapBuilder): Any {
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
                    sensorData_ItemSensorData = c.sensorData(book, index, row, recommend)
                    assignedBits.set(1)
                    assignedBits.set(2)
                    assignedBits.set(3)
                    listener_Function3 = QuadFunction { b, r, data, _ -> onRecommendBookClick(c, b as Book, r as StoreRecommend, data as ItemSensorData) }
                    visibleChangeListener_Function2 = HomeBoxedCallback(c, 2)
                    fullVisibleChangeListener_Function2 = HomeBoxedCallback(c, 25)
                })
            }
            return Unit
        }

        /** The title's "more": its link. */
        @JvmStatic fun onActionLinkClick(c: HomeController, link: String) = c.click(0, link)
        @JvmStatic fun onCategoryClick(c: HomeController, genre: StoreCategoryNew) = c.click(12, genre)
        @JvmStatic fun onRankTitleClick(c: HomeController, rank: RankTitle) = c.click(17, rank)
        @JvmStatic fun onRankMoreClick(c: HomeController, rank: RankTitle) = c.click(17, rank)
        @JvmStatic fun onKeywordClick(c: HomeController, link: String) = c.click(9, link)
    }
}
