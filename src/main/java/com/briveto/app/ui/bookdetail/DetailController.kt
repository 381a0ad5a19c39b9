/*
 * Builds the item list of a book detail screen with Epoxy from state that callers push in through
 * setters, and sends user actions back out through listeners. Each setter stores its data, and
 * most then call requestModelBuild, which makes Epoxy run buildModels. buildModels produces
 * nothing until setBook has supplied a book, so some setters skip the rebuild while the book is
 * null. The score summary (bookDetailScoreInfo) is rebuilt from userScoreInfo, the book's score
 * and commentNum whenever any of them changes. Item callbacks go through small private helpers.
 * These either turn an action into a numeric type code for EpoxyOnItemClickListener or forward it
 * to the comment and visibility lambdas.
 */
package com.briveto.app.ui.bookdetail

import android.view.View
import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.group
import com.obvevel.app.R
/* waits on DetailTopTips_ (left out)
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopTips_
*/
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.briveto.app.ui.home.model_helpers.carouselNoSnapBuilder
import app.comment.Comment
import epoxymodels.detailBookIntro
import epoxymodels.detailCatalogItem
import epoxymodels.detailCommentAdd
import epoxymodels.detailCommentEmpty
import epoxymodels.detailCommentItem
import epoxymodels.detailCommentTitle
import epoxymodels.detailCopyRightItem
import epoxymodels.detailCoverHeader
import epoxymodels.detailLoading
import epoxymodels.detailRecommendBook
import epoxymodels.detailSpaceItem
import epoxymodels.detailTagItem
import epoxymodels.detailTagsTitleItem
import epoxymodels.detailTitle
import epoxymodels.detailTopFans
import epoxymodels.detailTopViewPager
import kotlin.jvm.functions.Function3 as TriFunction
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.NewBook
import app.model.RewardTopThree
/* waits on SameAuthorBooks
import model.SameAuthorBooks
*/
import app.model.Score
import app.model.ScoreInfo
import app.util6.CommonUtils

/**
 * 书籍详情页面 展示列表
 *
 */

class DetailController : EpoxyController() {
    /**
     * 是否显示免责声明
     */
    private var showMoreCopyRight: Boolean = false

    /**
     * 用户阅读相关数据
     */
    private var userScoreInfo: Score = Score(false, 0, 0L, ScoreInfo(0, 0, 0))

    /**
     * 评论获取当前书籍的评分信息
     */
    private var bookDetailScoreInfo: BookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, 0F, 0)

    /**
     * 展示评论区域之前的所有评论
     * 注：评论区域展示评论数量是 curComments.size()
     */
    private var curComments: MutableList<Comment>? = null

    /**
     * 当前书籍信息
     */
    private var book: Book? = null

    /**
     * 顶部书籍轮播信息
     */
    private var mTopBooksInfo: BookDetailViewPagerInfo? = null

    /**
     * 展示评论区域的评论数
     */
    private var commentNum: Int = 0

    /**
     * 展示“猜你喜欢”的信息
     */
    private var recommend: BookSetEndRecommendList? = null

    /* waits on SameAuthorBooks
    /**
     * 同作者的其他作品
     */
    private var sameAuthorBooks: SameAuthorBooks? = null

    */
    /**
     * “送礼”和“打赏”的前三甲
     */
    private var rewardTopThree: RewardTopThree? = null

    /**
     * 刚请求书籍详情，但未请求到数据
     */
    private var showLoading = false

    /**
     * 一些额外的信息
     */
    private var bookExtension: NewBook = NewBook(false, 0L, 0, "0", 0, "0", "0")

    /**
     * Receives every numeric click code sent through onItemClicked. While it is null, those clicks
     * are silently dropped.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * 评论全部可见
     */
    private var commentOnItemClickListener: ((Boolean) -> Unit)? = null
    /**
     * The stored lambda gets the full-visibility flag that each comment item reports through
     * commentFullVisible.
     */
    fun setOnBookCommentItemVisibleChangeListener(bookCommentItemFullVisibleChangeListener: ((Boolean) -> Unit)?) {
        this.commentOnItemClickListener = bookCommentItemFullVisibleChangeListener
    }

    /**
     * 推荐卡片部分可见时回调
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Gets the visibility changes of recommendation cards together with the ItemSensorData built
     * for each card in buildModels.
     */
    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    /**
     * 推荐卡片全部可见时回调
     */
    private var bookItemFullVisibleChangeListener: TriFunction<String, Boolean, Int, Unit>? = null

    /**
     * This controller always passes 0 as the third Int argument; the first argument is the card's
     * recommendIndex converted to text.
     */
    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: TriFunction<String, Boolean, Int, Unit>?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    /**
     * 评论更多按钮回調
     */
    private var bookCommentMoreClick: TriFunction<View, Comment, Int, Unit>? = null
    /**
     * The getter and setter pairs only hold the comment handlers; detailCommentItem callbacks read
     * the current value when they fire, so replacing a handler needs no rebuild.
     */
    fun getBookCommentMoreClick() = bookCommentMoreClick
    fun setBookCommentMoreClick(bookCommentMoreClick: TriFunction<View, Comment, Int, Unit>?) {
        this.bookCommentMoreClick = bookCommentMoreClick
    }

    /**
     * 评论回復回調
     */
    private var bookCommentReplyClick: ((Int, Comment) -> Unit)? = null
    fun getBookCommentReplyClick() = bookCommentReplyClick
    fun setBookCommentReplyClick(bookCommentReplyClick: ((Int, Comment) -> Unit)?) {
        this.bookCommentReplyClick = bookCommentReplyClick
    }

    /**
     * 评论详情回調
     */
    private var bookCommentDetailClick: ((Comment) -> Unit)? = null
    fun getBookCommentDetailClick() = bookCommentDetailClick
    fun setBookCommentDetailClick(bookCommentDetailClick: ((Comment) -> Unit)?) {
        this.bookCommentDetailClick = bookCommentDetailClick
    }

    /**
     * Each clickTypeN helper reports code N with no item data and no action string. The receiver
     * tells rows apart by these numbers, so changing a number changes what the listener does.
     */
    private fun clickType3() {
        onItemClicked(3, null, null)
    }

    private fun clickType5() {
        onItemClicked(5, null, null)
    }

    private fun clickType6() {
        onItemClicked(6, null, null)
    }

    /**
     * Comment items send every click here, and the clicked view's id decides the route. The like
     * view becomes code 2 with Pair(index, comment), the more view goes to bookCommentMoreClick,
     * and any other view id is ignored.
     */
    private fun clickCommentAction(view: View, comment: Comment, index: Int) {
        if (view.id == R.id.comment_item_like) {
            onItemClicked(2, Pair(index, comment), null)
        } else if (view.id == R.id.comment_more) {
            bookCommentMoreClick?.invoke(view, comment, index)
        }
    }

    private fun commentFullVisible(fullVisible: Boolean) {
        onCommentItemFullVisibleChangeListener(fullVisible)
    }

    private fun commentReply(index: Int, comment: Comment) {
        bookCommentReplyClick?.invoke(index, comment)
    }

    private fun commentDetail(comment: Comment) {
        bookCommentDetailClick?.invoke(comment)
    }

    private fun clickType7() {
        onItemClicked(7, null, null)
    }

    private fun clickType8() {
        onItemClicked(8, null, null)
    }

    /**
     * Code 9 carries the text of the tag that was tapped.
     */
    private fun clickType9(s: String) {
        onItemClicked(9, s, null)
    }

    private fun clickType10() {
        onItemClicked(10, null, null)
    }

    private fun clickType11() {
        onItemClicked(11, null, null)
    }

    /**
     * Code 28 carries the position that the top carousel reports as selected.
     */
    private fun clickType28(integer: Int) {
        onItemClicked(28, integer, null)
    }

    /**
     * Code 1 carries the book id as a string, paired with the whole list, plus the card's sensor
     * data. For example, item id 42 gives Pair("42", list).
     */
    private fun clickRecommend(item: BookSetOtherBook, list: BookSetEndRecommendList, sensorData: ItemSensorData) {
        onItemClicked(1, Pair(item.id.toString(), list), null, sensorData)
    }

    private fun onCommentItemFullVisibleChangeListener(fullVisible: Boolean) {
        commentOnItemClickListener?.invoke(fullVisible)
    }

    /**
     * Only recommendIndex is taken from the sensor data and passed on as text; the visibility flag
     * goes along unchanged.
     */
    private fun recommendFullVisible(fullVisible: Boolean, sensorData: ItemSensorData) {
        onItemFullVisibleChangeListener(sensorData.recommendIndex.toString(), fullVisible)
    }

    private fun recommendVisible(visible: Boolean, sensorData: ItemSensorData) {
        onItemVisibleChangeListener(visible, sensorData)
    }

    private fun onItemClicked(
        type: Int,
        itemData: Any?,
        action: String?,
        sensorData: ItemSensorData? = null
    ) {
        // Single exit for all numeric codes. The sensor data is only non-null for recommendation
        // clicks.
        epoxyOnItemClickListener?.onClick(type, itemData, action, sensorData)
    }

    private fun onItemFullVisibleChangeListener(recommendId: String, fullVisible: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, fullVisible, 0)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    /**
     * Refreshes the score summary with the new book's score and the current commentNum. Comments
     * set before the book are therefore counted here. Setting the book is what lets buildModels
     * produce rows.
     */
    fun setBook(book: Book) {
        this.book = book
        // 更新评分区域的数据
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    /**
     * Only stores the carousel data and asks for no rebuild, so the carousel appears at the next
     * build that another setter or event triggers.
     */
    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        this.mTopBooksInfo = bookDetailViewPagerInfo
    }

    /**
     * 展示评论区域之前的所有评论
     * 注：评论区域展示评论数量是 curComments.size()
     */
    fun setComments(comments: MutableList<Comment>?) {
        // The list and its count are stored even when there is no book yet. In that case the
        // summary is left stale and no rebuild is requested until setBook folds in the stored
        // count.
        curComments = comments
        commentNum = comments?.size ?: 0
        val currentBook = book ?: return
        // 更新评分区域的数据
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, currentBook.score, commentNum)
        requestModelBuild()
    }

    /**
     * 删除指定位置的评论
     */
    fun removeCommentAt(index: Int) {
        // Returns early for a null or empty list or a missing book. An index outside 0 until size
        // still throws from removeAt. Example: with 3 comments, removeCommentAt(1) leaves 2, and
        // commentNum and the summary both become 2.
        if (curComments.isNullOrEmpty()) return
        if (book == null) return
        curComments?.removeAt(index)
        commentNum = curComments?.size ?: 0
        // 更新评分区域的数据
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book!!.score, commentNum)
        requestModelBuild()
    }

    /**
     * 全部猜你喜欢
     */
    fun setRecommend(recommend: BookSetEndRecommendList) {
        // The list is kept even without a book, so the first rebuild after setBook already shows
        // it.
        this.recommend = recommend
        if (book == null) return
        requestModelBuild()
    }

    /* waits on SameAuthorBooks
    /**
     * 同作者的其他作品
     */
    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        if (book == null) return
        requestModelBuild()
    }

    */
    /**
     * 设置个人阅读信息
     */
    fun setUserScoreInfo(scoreInfo: Score) {
        // Without a book, the score info is dropped rather than stored, so callers must set it
        // after setBook for it to take effect.
        val book = this.book ?: return
        userScoreInfo = scoreInfo
        // 更新评分区域的数据
        bookDetailScoreInfo = BookDetailScoreInfo(scoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    /**
     * 是否加载中
     */
    fun showLoading(show: Boolean) {
        // A rebuild is requested whether or not a book exists; buildModels itself returns early
        // without one. While this flag is true, one loading row replaces every row below the top
        // carousel.
        showLoading = show
        requestModelBuild()
    }

    /**
     *  一些额外的信息
     */
    fun setBookExtension(newBook: NewBook) {
        // Replaces all seven extension values at once and rebuilds, even before a book is set.
        bookExtension = newBook
        requestModelBuild()
    }

    /**
     *  三甲信息
     */
    fun setTopFans(rewardTopThree: RewardTopThree) {
        // Kept without a book; the fans row is built on the next rebuild after setBook.
        this.rewardTopThree = rewardTopThree
        if (book == null) return
        requestModelBuild()
    }

    /**
     * 书票信息数据
     */
    fun updateExtension(ticketNum: String) {
        // 已有的全部信息
        val extension = bookExtension
        // Copies six existing values and replaces only the last constructor argument. For example,
        // updateExtension("12") keeps the vote and reward values and puts "12" in the final
        // position.
        val isNewBook = extension.isNewBook
        val newBookLimitTime = extension.newBookLimitTime
        val voteNumber = extension.voteNumber
        val fuzzyVoteNumber = extension.fuzzyVoteNumber
        val rewardNum = extension.rewardNum
        val fuzzyRewardNum = extension.fuzzyRewardNum
        // 新的数据
        val bookMonthTicket = ticketNum
        bookExtension = NewBook(isNewBook, newBookLimitTime, voteNumber, fuzzyVoteNumber, rewardNum, fuzzyRewardNum, bookMonthTicket)
        requestModelBuild()
    }

    override fun buildModels() {
        // The non-null assertion on the next line depends on this check, because hasBookData only
        // tests book.
        if (!hasBookData()) return
        val book = book!!
        val tags = book.tags
        // 顶部书籍轮播
        mTopBooksInfo?.let {
            detailTopViewPager {
                id("detailTopViewPager")
                bookDetailViewPagerInfo(it)
                listenerSelect { position -> clickType28(position) }
                // Every full-width row uses defaultSpanSize; only recommendation cards use
                // spanSize2.
                spanSizeOverride(defaultSpanSize)
            }
        }

        if (showLoading) {
            detailLoading {
                id("detailLoading")
                spanSizeOverride(defaultSpanSize)
            }
        } else {
            detailCoverHeader {
                id("detailCoverHeader")
                book(book)
                listener { clickType11() }
                spanSizeOverride(defaultSpanSize)
            }

            /* waits on DetailTopTips_ (left out) and detailSpaceItem's epoxy model
            // Built directly with a constructor flag and added with add(). The flag is true only
            // for an original work (isOriginal == 1) with a positive userId and a non-empty author
            // name.
            DetailTopTips_(book.isOriginal == 1 && book.userId > 0
                    && book.authorName.isNotEmpty()).apply {
                this.id("detailTopTips")
                this.bookDetail { clickType6() }
                this.spanSizeOverride(defaultSpanSize)
            }.also { add(it) }

            detailSpaceItem {
                id("detailSpaceItem BookHeader")
                spanSizeOverride(defaultSpanSize)
            }


            */
            detailBookIntro {
                id("detailBookIntro")
                book(book)
                // 简介区域的回调不做处理
                listener { }
                spanSizeOverride(defaultSpanSize)
            }

            detailCatalogItem {
                id("detailCatalogItem")
                book(book)
                listener { clickType10() }
                spanSizeOverride(defaultSpanSize)
            }

            // Tags are split on commas first, and on semicolons only when no comma split happened.
            // "a,b" gives [a, b], "a;b" gives [a, b], and "a" gives [a]. Since split never returns
            // an empty list, the group is built whenever tags is non-empty.
            if (tags.isNotEmpty()) {
                var strings = tags.split(",")
                if (strings.size == 1) {
                    strings = tags.split(";")
                }
                if (strings.isNotEmpty()) {
                    // Title and tag carousel sit in one group with a horizontal layout, so both
                    // share one full-width row.
                    group {
                        id("bookDetailTags")
                        layout(R.layout.horizontal_linear_group)
                        detailTagsTitleItem {
                            id("detailTagsTitle")
                        }
                        carouselNoSnapBuilder {
                            id("detailTagsCarousel")
                            paddingDp(0)
                            strings.forEachIndexed { i, s ->
                                detailTagItem {
                                    // The id joins the tag text and its index, so a tag that
                                    // repeats still gets a distinct model id.
                                    id("detailTagItem $s $i")
                                    tag(s)
                                    listener { tag -> this@DetailController.clickType9(tag) }
                                }
                            }
                        }
                        spanSizeOverride(this@DetailController.defaultSpanSize)
                    }
                }
            }

            // When the book has no tags, a spacer comes before the fans row in place of the
            // missing tag group.
            rewardTopThree?.let {
                val tags = this@DetailController.book?.tags
                if (tags.isNullOrEmpty()) {
                    detailSpaceItem {
                        id("detailSpaceItem tags")
                        spanSizeOverride(defaultSpanSize)
                    }
                }

                detailTopFans {
                    id("detailTopFans")
                    topThree(it)
                    listenerSendGift { clickType7() }
                    listenerLookTopFans { clickType8() }
                    spanSizeOverride(defaultSpanSize)
                }

            }

            detailSpaceItem {
                id("detailSpaceItem tags")
                spanSizeOverride(defaultSpanSize)
            }

            // Title and cards appear only for a non-empty list; the title shows the current book's
            // name.
            recommend?.let { bl ->
                val models = bl.list
                models.size
                if (models.isNotEmpty()) {
                    detailTitle {
                        id("detailTitle")
                        title(book.name)
                        spanSizeOverride(defaultSpanSize)
                    }

                    models.forEachIndexed { i, item ->
                        val data = ItemSensorData(item.id.toString(), i, i, 0,
                                bl.posId.toString(), traceId = item.traceId)
                        detailRecommendBook {
                            id("detailRecommendBookItem ${item.id} $i")
                            book(item)
                            recommend(bl)
                            realPosition(i)
                            sensorData(data)
                            listener { clicked, list, sensorData -> clickRecommend(clicked, list, sensorData) }
                            visibleChangeListener { visible, sensorData -> recommendVisible(visible, sensorData) }
                            fullVisibleChangeListener { visible, sensorData -> recommendFullVisible(visible, sensorData) }
                            // A card spans 1 column against 4 for every other row, so in a
                            // four-span grid four cards share a row.
                            spanSizeOverride(spanSize2)
                        }
                    }
                }
            }

            detailSpaceItem {
                id("detailSpaceItem comments")
                spanSizeOverride(defaultSpanSize)
            }

            // 代表有评论数据 展示整个评论的数据，包括评分、发布评论、数据
            curComments?.let { comments ->
                val currentBook = this@DetailController.book
                val tags = currentBook?.tags
                if (tags.isNullOrEmpty()) {
                    detailSpaceItem {
                        id("detailSpaceItem tags")
                        spanSizeOverride(defaultSpanSize)
                    }
                }

                detailCommentTitle {
                    id("detailCommentTitle")
                    listener { clickType5() }
                    spanSizeOverride(defaultSpanSize)
                }

                detailCommentAdd {
                    id("detailCommentAdd")
                    // Reads the summary that the setters precomputed; nothing is recalculated
                    // during the build.
                    bookDetailScoreInfo(this@DetailController.bookDetailScoreInfo)
                    listener { clickType3() }
                    commentListener { clickType5() }
                    spanSizeOverride(defaultSpanSize)
                }

                // 显示评论数据
                if (comments.isEmpty()) {
                    detailCommentEmpty {
                        id("detailCommentEmpty")
                        spanSizeOverride(defaultSpanSize)
                    }
                } else {
                    comments.forEachIndexed { i, item ->
                        detailCommentItem {
                            // The commentId plus index keeps ids distinct even if the same comment
                            // id appears twice.
                            id("detailCommentItem ${item.commentId} $i")
                            comment(item)
                            index(i)
                            customPaddingStart(CommonUtils.dpToPixelsFloat(8).toInt())
                            // Every item but the last gets a divider. With 3 comments, items 0 and
                            // 1 show one and item 2 does not.
                            showDivider(i != curComments!!.size - 1)
                            listener { view, comment, index -> clickCommentAction(view, comment, index) }
                            fullVisibleListener { fullVisible -> commentFullVisible(fullVisible) }
                            replyCommentListener { index, comment -> commentReply(index, comment) }
                            commentDetailListener { comment -> commentDetail(comment) }
                            spanSizeOverride(defaultSpanSize)
                        }
                    }
                }
            }
            detailSpaceItem {
                id("detailSpaceItem tags")
                spanSizeOverride(defaultSpanSize)
            }

            detailCopyRightItem {
                id("detailCopyRightItem")
                book(book)
                showMore(showMoreCopyRight)
                // The row reports its expanded state here, and listenerReport sends code 6.
                listener { b -> copyRightExpanded(b) }
                listenerReport { clickType6() }
                spanSizeOverride(defaultSpanSize)
            }

        }
    }

    private fun copyRightExpanded(b: Boolean) {
        showMoreCopyRight = b
        requestModelBuild()
    }

    /**
     * Public check that buildModels uses before it reads book.
     */
    fun hasBookData() = book != null

    /**
     * The callbacks ignore the total span count, position and item count and return fixed sizes: 4
     * for full rows and 1 for a recommendation card.
     */
    private val defaultSpanSize = SpanSizeOverrideCallback { _, _, _ ->  4 }
    private val spanSize2 = SpanSizeOverrideCallback { _, _, _ ->  1 }

    companion object {
        const val TAG = "DetailController"
    }

}
