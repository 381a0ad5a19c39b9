/*
 * Shows a book as a stack of PageView children and turns its pages with an OverScroller-driven
 * animation drawn by a swappable renderer. It keeps three chapter slots (previous, current and
 * next) and a window of page views: with cachedPageCount at 1, one cached page before the current
 * one and one after it. The chapter setters fill the slots, setCurrentPageView rebuilds the
 * window, and relayoutPages makes the child list match it. Touches go to the gesture detector's
 * listener, which can start a turn. computeScroll draws each frame, and at the end flipForward or
 * flipBackward shifts the window, rotating the chapter slots when the new page is in another
 * chapter.
 */
package app.framework.common.ui.reader_group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.collection.LruCache
import androidx.core.view.children
import app.transition.ScrollTransition as BasicRender
import app.transition.FadeOrScrollTransition as ModeRender
import app.transition.ViewTransition as PageRender
import app.transition.ScrollUpTransition as VerticalRender
import readerpage.ReaderPageCallback
import reader.page.PageProvider as BaseChapterItem
import reader.page.ContentPages as ChapterItem
import reader.page.ErrorPages as FallbackChapterItem
import reader.page.PageItem
import reader.page.LoadingPages as PlaceholderChapterItem
import com.obvevel.app.R
import com.welvano.app.model.PageItem.PageStyle
import com.briveto.app.ui.reader.end.EndActivity
import comment.CommentBgDrawable
import comment.PostCommentBgDrawable
import drawable.BookmarkDrawable
import drawable.ChapterEndAdDrawable
import drawable.ChapterEndCommentListBaseDrawable
import drawable.ChapterEndGiftAndCommentBaseDrawable
import drawable.CommentBgBaseDrawable
import drawable.SelectedParagraphDrawable
import drawable.StarReadDrawable
import factory.ExtraViewFactory
import gesture.TouchGestureDetector
import kotlinx.serialization.json.internal.o_2
import app.text.layout.TextLayout as PageLayout
import reader.ReflowListener
import util.ToastUtils
import pagination.LayoutPage as PageContent
import app.util6.CommonUtils as DimensionUtils
import kotlin.math.abs
import kotlin.math.min

/** The name WelvaNoFragment's and the menus' lines read the current chapter under. */
val ReaderView.mCurrentChapterItem get() = getMCurrentChapterItem()

/**
 * Implements ReflowListener, so layout changes arrive through onReflow. mLayout must be assigned
 * before the first size change, because onSizeChanged writes the page size into it and then
 * reflows. setCurrentChapter empties both neighbour slots, so setNextChapter and
 * setPreviousChapter have to run after it to fill them again.
 */
@SuppressLint("ViewConstructor")
class ReaderView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0),
    ReflowListener {

    companion object {
        // 页面视图状态
        /** 初始状态 */
        const val STATE_NONE = 0X00

        /**
         * Lets code outside the class reach the private scroller. The first call on a view creates
         * the scroller through the lazy delegate.
         */
        fun readScroller(view: ReaderView): OverScroller = view.mScroller

        /**
         * Gives the same outside access to the fling threshold, which is read from
         * ViewConfiguration on first use.
         */
        fun readMinFlingVelocity(view: ReaderView): Int = view.mMinFlingVelocity
    }

    // 父页面提供回调
    private var callback: ReaderPageCallback? = null

    // isAtBookStart, handleReachEnding, flipForward, flipBackward and both scroll methods cast
    // this callback to ReaderEventListener, so a callback of any other type makes those casts
    // throw. setMCallback does the same assignment.
    fun setCallback(callback: ReaderPageCallback?) {
        this.callback = callback
    }

    // Receives onPageChange, onChapterLoaded and onPageScroll from this view. handleReachEnding
    // also casts it to ReaderEventListener to reach the fragment.
    internal var readerEventListener: ReaderHandler? = null

    // 启动页面引导回调监听器
    internal var onStartReadClickListener: (() -> Unit)? = null

    // 章末广告点击回调
    internal var onEndAdClickListener: (() -> Unit)? = null

    internal var menuAreaListener: ReaderObserver? = null

    // 页面渲染参数
    // 电池信息
    private var battery = 0f

    // Handed to each new page view. onReflow with preRender sets it to null on dark themes and to
    // normalCommentBgDrawable otherwise.
    private var commentBgDrawable: CommentBgBaseDrawable? = null

    private var normalCommentBgDrawable: CommentBgDrawable? = null

    private var authorCommentBgDrawable: CommentBgDrawable? = null

    private var postCommentBgDrawable: PostCommentBgDrawable? = null

    // Emptied by onReflow whenever pages are laid out again or their text is reloaded.
    private val pageCache = LruCache<Int, PageView>(5)

    internal var chapterEndGiftListener: ReaderCallback? = null

    // 选中样式
    private var selectedParagraphDrawable: SelectedParagraphDrawable? = null

    // 书签样式
    internal var bookmarkDrawable: BookmarkDrawable? = null

    // 被屏蔽的章节 id
    private val shieldList = arrayListOf<Int>()

    // 段评开关
    private var showParagraphComments = false

    // Copied into each new page view. setAdFreeForPages changes it only while a chapter-end gift
    // drawable is set.
    private var adFree = false

    private var showChapterEndAd = false

    internal var hasPendingFlag = false

    // 底部横幅广告高度
    private var bannerAdHeight = 0

    // 页面额外业务View 工厂类
    private var extraViewFactory: ExtraViewFactory? = null

    // The start of a programmatic turn. scrollToNextChapter starts at viewWidth plus this value
    // and scrollToPreviousChapter starts at this value. An animation in direction group 64 reads
    // its sign to pick which pages to draw.
    var scrollOffsetX = 0

    // The vertical counterpart of scrollOffsetX. In computeScroll, VerticalRender turns read this
    // value instead of scrollOffsetX.
    var scrollOffsetY = 0

    // The turn's offsets while a finger drags the page (ReaderGestureListener.onScroll).
    var pageScrollX = 0

    var pageScrollY = 0

    // Given to every new page view. While it is null, setAdFreeForPages does nothing.
    private var chapterEndGiftDrawable: ChapterEndGiftAndCommentBaseDrawable? = null

    // ---  滚动参数
    // 最小滑动阀值
    private val mMinFlingVelocity: Int by lazy { ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity }

    // The scroller's X position, copied on each frame in computeScroll and reset to 0 when a turn
    // ends. updateScrollProgress derives the turn's progress from it.
    private var scrollX = 0f

    private var scrollY = 0f

    // 动画切换样式
    internal var animRender: PageRender = BasicRender()

    // Created on first use with the view's context. The two scroll methods start it, and
    // computeScroll advances it.
    private val mScroller: OverScroller by lazy { OverScroller(context) }

    // 针对静止状态和动画进行分组
    var pageStateFlags = 0

    // The chapter before the current one. flipBackward makes it current when a turn crosses into
    // it, and flipForward moves the old current chapter here.
    private var preChapterItem: BaseChapterItem? = null

    // setCurrentPageView shows this chapter's current page.
    private var currentChapterItem: BaseChapterItem? = null

    // The chapter after the current one. flipForward makes it current and then clears this slot.
    private var nextChapterItem: BaseChapterItem? = null

    // Set in onSizeChanged and given to the renderers and to each new page view. A view built
    // before the first size change gets 0.
    var viewWidth = 0

    internal var viewHeight = 0

    // Must be assigned before onSizeChanged, onReflow or createPageView runs, since each of them
    // reads it. onSizeChanged stores the page size here, with bannerAdHeight taken off the height.
    lateinit var mLayout: PageLayout

    internal var currentPageView: PageView? = null

    // Cached page views before the current one, nearest first. flipBackward takes index 0 as the
    // new current page.
    internal val prePages = arrayListOf<PageView>()

    // Cached page views after the current one, nearest first. flipForward takes index 0, and
    // relayoutPages keeps index 0 visible beneath the current page.
    internal val nextPages = arrayListOf<PageView>()

    // Each side list is kept to this many views, so a settled window holds at most three page
    // views: previous, current and next.
    private val cachedPageCount = 1

    // Keeps the touch detector in its field a. onTouchEvent reads the detector back with a cast to
    // TouchGestureDetector.
    private val gestureHelper: o_2

    // 页面中心区域
    internal val pageRect = Rect()

    init {
        // The gesture listener gets this view, so its callbacks can start turns here.
        val detector = TouchGestureDetector(
            getContext(),
            ReaderGestureListener(this@ReaderView),
        )
        gestureHelper = o_2().apply {
            a = detector
        }
        // 初始为静止状态
        setPageStateBits(512, 0x700)
        setPageStateBits(64, 0x70)
        // With long press on, ACTION_DOWN in onTouchEvent also schedules handler message 2.
        detector.isLongpressEnabled = true
    }

    // True only when all of these hold: the view model's current chapter has no previous id and an
    // id of -1, the page on screen is the first of its chapter, and the current slot is not a
    // placeholder. The callback must be a ReaderEventListener.
    fun isAtBookStart(): Boolean {
        val fragment = (callback as ReaderEventListener).fragment
        val noPrevChapterId =
            fragment.viewModel.mCurrentChapter.prevChapterId == null &&
                fragment.viewModel.mCurrentChapter.chapterId == -1

        val noFlipBackward = !hasPreviousPageInChapter() && currentChapterItem !is PlaceholderChapterItem
        return noPrevChapterId && noFlipBackward
    }

    /* no caller, and PageItem has no isSpecial
    fun isCurrentPageSpecial(): Boolean = currentPageView?.getCurrentPageItem()?.isSpecial ?: false
    */

    /** An ad page is on screen (ReaderActivity's back press offers no recommendation over it). */
    fun isNativePageShown(): Boolean = currentPageView?.getCurrentPageItem()?.style.let {
        // With no page view the style is null, which matches neither ad style, so the result is
        // false.
        it == PageStyle.NATIVE_AD || it == PageStyle.CHAPTER_END_NATIVE_AD
    }

    // This is a bare assignment. Unlike setCurrentChapter, it changes no page view until
    // setCurrentPageView or relayoutPages runs.
    fun setMCurrentChapterItem(item: BaseChapterItem?) {
        this.currentChapterItem = item
    }

    fun setMPreChapterItem(item: BaseChapterItem?) {
        this.preChapterItem = item
    }

    fun setMNextChapterItem(item: BaseChapterItem?) {
        this.nextChapterItem = item
    }

    fun getMCallback() = callback

    fun setMCallback(callback: ReaderPageCallback?) {
        this.callback = callback
    }

    // Replaces only the bits under the mask. For example, from 576 (512 plus 64),
    // setPageStateBits(256, 0x700) clears the 0x700 group to leave 64, then ORs in 256 to give
    // 320. The state goes from still to animating while the direction stays 64.
    fun setPageStateBits(pageStateBits: Int, mask: Int) {
        pageStateFlags = (pageStateFlags and mask.inv()) or (pageStateBits and mask)
    }

    fun getMNextChapterItem() = nextChapterItem

    /** True while a turn's animation runs (the scroller's state, 256 in the 0x700 group). */
    fun isAnimating(): Boolean = (pageStateFlags and 0x700) == 256

    fun getMCurrentChapterItem() = currentChapterItem

    /**
     * A chapter's comment data (WelvaNoFragment.showChapterComments): its pages carry it from now on, and its pages on
     * screen show it at once (the end bar's count). Nothing in the build draws the first comment's [header].
     */
    fun updateChapterComments(comments: Pair<Int, app.comment.ChapterCommentDataItem>, header: com.welvano.app.model.ChapterCommentHeader?) {
        (currentChapterItem as? ChapterItem)?.takeIf { it.getChapterId() == comments.first }?.setStyleConfig(comments.second)
        // The chapter slot gets the config only when it holds content pages with that chapter id.
        // Page views already built for that chapter hold their own page item, so each one gets the
        // config here and redraws.
        children.filter { it is PageView }.forEach {
            val pageView = it as PageView
            if (pageView.currentPageItem.chapterId == comments.first) {
                pageView.currentPageItem.styleConfig = comments.second
                pageView.refresh()
            }
        }
    }

    fun getMPreChapterItem() = preChapterItem

    fun getOnStartReadClickListener() = onStartReadClickListener

    fun getOnEndAdClickListener() = onEndAdClickListener

    fun getExtraViewFactory() = extraViewFactory

    // Hands the data to the refresh hook of each page view's extra view, skipping views without
    // one. dispatchExtraData does the same.
    fun notifyExtraData(data: Any) {
        if (childCount == 0) return
        children.filter { it is PageView }.forEach {
            (it as PageView).extraView?.refreshExtraData?.invoke(data)
        }
    }

    // Only a real change is pushed to existing page views. Views built later read the field in
    // createPageView.
    fun setShowParagraphComments(showParagraphComments: Boolean) {
        if (this.showParagraphComments != showParagraphComments) {
            this.showParagraphComments = showParagraphComments
            children.forEach { view ->
                if (view is PageView) {
                    view.setShowParagraphComments(this.showParagraphComments)
                }
            }
        }
    }

    /**
     * 重新排版当前及前后章节，并按需更新段评背景
     *
     * @param preRender  是否更新段评背景
     */
    override fun onReflow(preRender: Boolean, reFlow: Boolean, change: Boolean) {
        // On a dark theme the comment background becomes null, and otherwise the normal one. The
        // current page view and every cached one get it at once.
        if (preRender) {
            val background = if (mLayout.settings.theme.isDark) null else normalCommentBgDrawable
            commentBgDrawable = background
            currentPageView?.updateCommentBgDrawable(background)
            prePages.forEach {
                it.updateCommentBgDrawable(commentBgDrawable)
            }
            nextPages.forEach {
                it.updateCommentBgDrawable(commentBgDrawable)
            }
        }

        if (reFlow || change) {
            // Runs for a size change (reFlow) or a text change (change). The cache is emptied,
            // then each chapter slot that is not a placeholder is laid out again with mLayout. Its
            // text is reloaded first only when change is set.
            pageCache.evictAll()
            var isPageViewChanged = false
            val chapter = currentChapterItem
            // The current chapter is laid out again only while a page view exists, because that
            // view's index is read back below.
            if (currentPageView != null && chapter != null && chapter !is PlaceholderChapterItem) {
                // 当前章节重新排版
                if (change) {
                    chapter.loadText(mLayout)
                }
                // 这里清空时为了重新生成PageItem
                currentPageView?.layoutCache?.clear()
                currentChapterItem?.layoutPages(mLayout)
                isPageViewChanged = true
            }

            val next = nextChapterItem
            if (next != null && next !is PlaceholderChapterItem) {
                if (change) {
                    next.loadText(mLayout)
                }
                nextChapterItem?.layoutPages(mLayout)
                isPageViewChanged = true
            }

            val pre = preChapterItem
            if (pre != null && pre !is PlaceholderChapterItem) {
                if (change) {
                    pre.loadText(mLayout)
                }
                preChapterItem?.layoutPages(mLayout)
                isPageViewChanged = true
            }

            // Pushes the stored level to the page views that exist at this point.
            setBattery(battery)

            // What carries over is the page index, not the text position. The current chapter is
            // pointed at the old view's index, and setCurrentPageView(false) builds fresh views
            // from the new layout. After a font change page 7 stays page 7, showing whatever text
            // that index now holds.
            if (isPageViewChanged) {
                val chapterItem = currentChapterItem
                if (chapterItem is ChapterItem) {
                    chapterItem.setCurrentPage(currentPageView!!.getCurrentPageItem().index)
                }

                setCurrentPageView(false)
            }
        }
        // 在布局完成(修改PageItem数据)后再显示相关绘制内容
        postInvalidate()
    }

    /**
     * 根据 Scroller 的滚动位置刷新翻页动画
     */
    override fun computeScroll() {
        // Frames are drawn only while the 0x700 group reads 256. A still view ignores the call.
        if ((pageStateFlags and 0x700) != 256) {
            return
        }

        // computeScrollOffset reports true while the scroll is moving. The else branch runs on the
        // first call after the scroll stops, and then the flags return to still.
        if (mScroller.computeScrollOffset()) {
            scrollX = mScroller.currX.toFloat()
            scrollY = mScroller.currY.toFloat()
            // A backward turn (16) first makes the previous page visible, since relayoutPages
            // leaves it INVISIBLE, and then draws it over the current one. A forward turn (32)
            // draws the current page over the first next page, which is already visible.
            when ((pageStateFlags and 0x70)) {
                16 -> {
                    getPreviousPageView()?.visibility = VISIBLE
                    animRender.apply(
                        this.getPreviousPageView(),
                        currentPageView,
                        scrollX,
                        scrollY,
                        viewWidth,
                        viewHeight,
                    )
                }

                32 -> {
                    animRender.apply(
                        currentPageView,
                        nextPages.firstOrNull(),
                        scrollX,
                        scrollY,
                        viewWidth,
                        viewHeight,
                    )
                }
            }

            // Direction 64 has no fixed side. A positive offset on the renderer's axis (Y for
            // VerticalRender, X otherwise) draws the backward pair, and anything else draws the
            // forward pair. For example, a scrollOffsetX of 120 with a horizontal renderer shows
            // the previous page.
            if ((pageStateFlags and 0x70) == 64) {
                val isForward =
                    if (animRender is VerticalRender) {
                        scrollOffsetY > 0
                    } else {
                        scrollOffsetX > 0
                    }
                if (isForward) {
                    getPreviousPageView()?.visibility = VISIBLE
                    animRender.apply(
                        this.getPreviousPageView(),
                        currentPageView,
                        scrollX,
                        scrollY,
                        viewWidth,
                        viewHeight,
                    )
                } else {
                    animRender.apply(
                        currentPageView,
                        nextPages.firstOrNull(),
                        scrollX,
                        scrollY,
                        viewWidth,
                        viewHeight,
                    )
                }
            }
            // Invalidating again makes the framework call computeScroll on the next frame, which
            // keeps the animation going until the scroller stops.
            invalidate()
            updateScrollProgress()
        } else {
            // Only 32 and 16 move the window, so an animation in group 64 ends without a page
            // change. Afterwards the flags go back to still with direction 64, and the positions
            // go back to zero.
            when (pageStateFlags and 0x70) {
                32 -> {
                    flipForward()
                }
                16 -> {
                    flipBackward()
                }
            }
            setPageStateBits(512, 0x700)
            setPageStateBits(64, 0x70)
            scrollX = 0f
            scrollY = 0f
            // After the window has shifted, the renderer is called once more with zero positions,
            // zero size and no second page.
            animRender.apply(currentPageView, null, 0f, 0f, 0, 0)
        }
    }

    // Reports turn progress only for direction 16 or 32, and a given directProgress replaces the
    // computed value. Backward progress is scrollX over viewWidth, so 540 of 1080 gives 0.5. A
    // forward scroll runs from viewWidth plus the offset down to minus getDuration(). With offset
    // 0, width 1080 and getDuration() of 120, scrollX 1080 gives 0 and scrollX -120 gives
    // 1200/1200 = 1.
    internal fun updateScrollProgress(directProgress: Float? = null) {
        when (pageStateFlags and 0x70) {
            16 -> {
                readerEventListener?.let {
                    val progress = directProgress ?: (scrollX / viewWidth)
                    val currentPage = currentPageView?.getCurrentPageItem()?.index
                    it.onPageScroll(progress, currentPage, false)
                }
            }
            32 -> {
                readerEventListener?.let {
                    val progress = directProgress ?: ((viewWidth - scrollX) / (animRender.getDuration() + viewWidth))
                    val currentPage = currentPageView?.getCurrentPageItem()?.index
                    it.onPageScroll(progress, currentPage, true)
                }
            }
        }
    }

    fun getPreviousPageView() = prePages.firstOrNull()

    fun getCurrentPageView() = currentPageView

    // Every view starts INVISIBLE with the current size, renderer, flags and drawables, and
    // relayoutPages decides which ones show. The bookmark drawable is set only for a page item
    // with hasBookmark. The star-read, chapter-end comment list and chapter-end ad drawables are
    // always set to null.
    private fun createPageView(item: PageItem): PageView =
        PageView(mLayout, context, item).also {
            it.setMViewHeight(viewHeight)
            it.setMViewWidth(viewWidth)
            it.setExtraViewFactory(extraViewFactory)
            it.visibility = INVISIBLE
            it.setMCommentBgDrawable(commentBgDrawable)
            it.setCheckMode(false)
            it.setRender(animRender)
            it.setShowParagraphComments(showParagraphComments)
            it.setShield(shieldList.contains(item.chapterId))
            it.setMBookmarkDrawable(
                if (item.hasBookmark) {
                    bookmarkDrawable
                } else {
                    null
                },
            )
            it.setMSelectedParagraphDrawable(selectedParagraphDrawable)
            it.setMStarReadDrawable(null)
            it.setMChapterEndGiftAndCommentDrawable(chapterEndGiftDrawable)
            it.setMChapterEndCommentListDrawable(null)
            it.setMChapterEndAdDrawable(null)
            it.setMNormalCommentBgDrawable(normalCommentBgDrawable)
            it.setMAuthorCommentBgDrawable(authorCommentBgDrawable)
            it.setMPostCommentBgDrawable(postCommentBgDrawable)
            it.setAdFree(adFree)
            it.setShowChapterEndAd(showChapterEndAd)
        }

    /**
     * 设置当前章节并重建当前页
     * @param current Chapter
     */
    fun setCurrentChapter(
        current: BaseChapterItem,
        startLastLayoutLocation: Long,
    ) {
        // Content chapters are positioned first. A negative location opens page 0, and any other
        // value seeks to that text position.
        if (current is ChapterItem) {
            if (startLastLayoutLocation < 0) {
                current.setCurrentPage(0)
            } else {
                // 指定位置
                current.seekToPosition(startLastLayoutLocation)
            }
        }

        // 重置配置
        val isVertical =
            currentChapterItem != null &&
                currentChapterItem?.getCurrentPage()?.chapterId != current.getCurrentPage()?.chapterId
        // isVertical is true only when a chapter was already current and its page had another
        // chapter id, such as a jump from chapter 12 to chapter 15. Reopening the same chapter at
        // a new spot gives false. setCurrentPageView reports onChapterLoaded only for true. Both
        // neighbour slots are emptied here.
        currentChapterItem = current
        preChapterItem = null
        nextChapterItem = null

        // 展示当前页
        setCurrentPageView(isVertical)
    }

    fun setNextChapter(
        item: BaseChapterItem,
        withScroll: Boolean,
    ) {
        // Ignores an item that is already in the next slot. It also ignores one that is already
        // current, unless the current slot holds a placeholder.
        if (nextChapterItem == item) {
            return
        }
        if (currentChapterItem !is PlaceholderChapterItem && currentChapterItem == item) {
            return
        }

        // A content chapter is rewound to its first page, the page that follows the current
        // chapter's last one.
        if (item is ChapterItem) {
            item.setCurrentPage(0)
        }

        val firstChapterPageItem = item.getCurrentPage() ?: return
        val firstChapterId = firstChapterPageItem.chapterId
        val isLastLayoutChapter =
            currentPageView?.let {
                val currentChapterAnchor = it.getCurrentPageItem()
                currentChapterAnchor.chapterId == item.getChapterId() && it.getCurrentPageItem() == firstChapterPageItem
            } ?: false

        // Nothing changes when the page on screen already is this chapter's first page item.
        if (isLastLayoutChapter) {
            return
        }

        // The first cached next view whose chapter id is 0 or this chapter's id gets the new first
        // page in place, without a new view. An equal item ends the whole call. The loop over
        // prePages below does the same.
        for (view in nextPages) {
            val pageItem = view.getCurrentPageItem()
            if (item !is PlaceholderChapterItem) {
                val pageItemId = pageItem.chapterId
                if (pageItemId == 0 || firstChapterId == pageItemId) {
                    if (firstChapterPageItem == pageItem) {
                        return
                    }
                    view.updatePageItem(firstChapterPageItem)
                    break
                }
            }
        }

        for (view in prePages) {
            val pageItem = view.getCurrentPageItem()
            if (item !is PlaceholderChapterItem) {
                val pageItemId = pageItem.chapterId
                if (listOf(0, firstChapterId).contains(pageItemId)) {
                    if (firstChapterPageItem == pageItem) {
                        return
                    }
                    view.updatePageItem(firstChapterPageItem)
                    break
                }
            }
        }

        when {
            // The branches take the first slot whose chapter id is 0 or this item's id, checking
            // current, then previous, then next. Replacing the current slot rebuilds the window.
            // When the chapter id changes, it also reports a forward page change and chapter load.
            isPageAtChapterEdge(currentChapterItem, firstChapterPageItem) -> {
                val isSameChapter = currentChapterItem?.getChapterId() == item.getChapterId()
                currentChapterItem = item
                setCurrentPageView(false)
                if (!isSameChapter) {
                    notifyPageChanged(true)
                }
            }

            isPageAtChapterEdge(preChapterItem, firstChapterPageItem) -> {
                preChapterItem = item
                relayoutPages()
            }

            isPageAtChapterEdge(nextChapterItem, firstChapterPageItem) -> {
                // isDjustBounds is set when the old next slot held placeholder or error pages and
                // the new item is not a placeholder; then no relayout follows. With
                // cachedPageCount at 1, a non-empty nextPages is already full, so
                // setNextChapterPage adds a view only when the list is empty.
                val isDjustBounds =
                    nextChapterItem.let {
                        it is PlaceholderChapterItem || it is FallbackChapterItem
                    } && (item !is PlaceholderChapterItem) &&
                        isPageAtChapterEdge(nextChapterItem, firstChapterPageItem)
                nextChapterItem = item
                setNextChapterPage(isDjustBounds)
                if (nextPages.isNotEmpty() && !isDjustBounds) {
                    relayoutPages()
                }
            }

            else -> {
                // Otherwise the item is taken only if it is the current chapter's declared next
                // chapter, and a null current slot ends the call. With withScroll set, the page
                // then turns forward unless isDjust is set.
                if ((currentChapterItem ?: return).getNextChapterId() == item.getChapterId()) {
                    val isDjust =
                        nextChapterItem.let {
                            it is PlaceholderChapterItem || it is FallbackChapterItem
                        } && (item !is PlaceholderChapterItem) &&
                            isPageAtChapterEdge(nextChapterItem, firstChapterPageItem)
                    nextChapterItem = item
                    setNextChapterPage(isDjust)
                    if (nextPages.isNotEmpty() && !isDjust) {
                        relayoutPages()
                    }
                    if (withScroll && !isDjust) {
                        scrollToNextChapter()
                    }
                }
            }
        }
    }

    // Mirrors setNextChapter for the slot before the current chapter. Content chapters are moved
    // to their last page, the one shown when turning back from the current chapter's first page.
    fun setPreviousChapter(
        item: BaseChapterItem,
        withScroll: Boolean,
    ) {
        currentChapterItem?.getCurrentPage()
        item.getCurrentPage()
        if (preChapterItem == item) {
            return
        }
        if (currentChapterItem !is PlaceholderChapterItem && currentChapterItem == item) {
            return
        }

        if (item is ChapterItem) {
            item.setCurrentPage(item.pages.size - 1)
        }

        val firstChapterPageItem = item.getCurrentPage() ?: return
        val firstChapterId = firstChapterPageItem.chapterId
        val isLastLayoutChapter =
            currentPageView?.let {
                val currentChapterAnchor = it.getCurrentPageItem()
                currentChapterAnchor.chapterId == item.getChapterId() && it.getCurrentPageItem() == firstChapterPageItem
            } ?: false

        if (isLastLayoutChapter) {
            return
        }

        for (view in nextPages) {
            val pageItem = view.getCurrentPageItem()
            if (item !is PlaceholderChapterItem) {
                val pageItemId = pageItem.chapterId
                if (pageItemId == 0 || firstChapterId == pageItemId) {
                    if (firstChapterPageItem == pageItem) {
                        return
                    }
                    view.updatePageItem(firstChapterPageItem)
                    break
                }
            }
        }

        for (view in prePages) {
            val pageItem = view.getCurrentPageItem()
            if (item !is PlaceholderChapterItem) {
                val pageItemId = pageItem.chapterId
                if (listOf(0, firstChapterId).contains(pageItemId)) {
                    if (firstChapterPageItem == pageItem) {
                        return
                    }
                    view.updatePageItem(firstChapterPageItem)
                    break
                }
            }
        }

        when {
            // Unlike setNextChapter, replacing the current slot here reports only what
            // setCurrentPageView itself sends.
            isPageAtChapterEdge(currentChapterItem, firstChapterPageItem) -> {
                currentChapterItem = item
                setCurrentPageView(false)
            }

            isPageAtChapterEdge(preChapterItem, firstChapterPageItem) -> {
                val isDjustBounds =
                    preChapterItem.let {
                        it is PlaceholderChapterItem || it is FallbackChapterItem
                    } && (item !is PlaceholderChapterItem) &&
                        isPageAtChapterEdge(preChapterItem, firstChapterPageItem)
                preChapterItem = item
                setPreChapterPage(isDjustBounds)
                // After an adjusting swap, or when there is no cached previous view, the method
                // stops without a relayout.
                if (prePages.isEmpty() || isDjustBounds) {
                    return
                }
                relayoutPages()
            }

            isPageAtChapterEdge(nextChapterItem, firstChapterPageItem) -> {
                nextChapterItem = item
                relayoutPages()
            }

            else -> {
                // The item is taken only if it is the current chapter's declared previous chapter.
                // With withScroll set, the page then turns back unless isDjust is set.
                if ((currentChapterItem ?: return).getPrevChapterId() == item.getChapterId()) {
                    val isDjust =
                        preChapterItem.let {
                            it is PlaceholderChapterItem || it is FallbackChapterItem
                        } && (item !is PlaceholderChapterItem) &&
                            isPageAtChapterEdge(preChapterItem, firstChapterPageItem)
                    preChapterItem = item
                    setPreChapterPage(isDjust)
                    if (prePages.isNotEmpty() && !isDjust) {
                        relayoutPages()
                    }
                    if (withScroll && !isDjust) {
                        scrollToPreviousChapter()
                    }
                }
            }
        }
    }

    fun isCoverPage(): Boolean = currentPageView?.getCurrentPageItem()?.style == PageStyle.COVER

    // Fills prePages from the previous chapter, walking back from its current page until the list
    // holds cachedPageCount views or index -1 is passed. For example, a previous chapter on page
    // 14 of 15 adds page 14. That chapter's current page is read with !!, so it must not be null.
    private fun setPreChapterPage(updatePrePage: Boolean) {
        if (prePages.isEmpty() || updatePrePage) {
            if (prePages.size < cachedPageCount) {
                // 从上一章当前页（或其前一页）开始向前补充缓存页
                var index =
                    if (updatePrePage && prePages.isNotEmpty()) {
                        preChapterItem?.getCurrentPage()!!.index - 1
                    } else {
                        preChapterItem?.getCurrentPage()!!.index
                    }
                if (index >= 0) {
                    while (-1 < index && prePages.size != cachedPageCount) {
                        val view = preChapterItem?.getPage(index)?.let { createPageView(it) }
                        if (view != null && !prePages.contains(view)) {
                            prePages.add(view)
                        }
                        index--
                    }
                }
            }
        }
    }

    // With an empty list, fills nextPages from the next chapter starting at page 0. It stops at
    // cachedPageCount views or at the page count read from that chapter's current page. For
    // example, a 12-page next chapter adds page 0, and a page count of 0 adds nothing.
    private fun setNextChapterPage(updateNextPage: Boolean) {
        if (nextPages.isEmpty() || updateNextPage) {
            if (nextPages.size < cachedPageCount) {
                var index = if (updateNextPage && nextPages.isNotEmpty()) 1 else 0
                if (index != nextChapterItem?.getCurrentPage()!!.pageCount) {
                    val pageCount = nextChapterItem?.getCurrentPage()!!.pageCount
                    while (index < pageCount && nextPages.size != cachedPageCount) {
                        val view = nextChapterItem?.getPage(index)?.let { createPageView(it) }
                        if (view != null && !nextPages.contains(view)) {
                            nextPages.add(view)
                        }
                        index++
                    }
                }
            }
        }
    }

    // Rebuilds the whole window from the current chapter's current page. When there is no such
    // page, currentPageView becomes null and the lists stay as they were.
    private fun setCurrentPageView(chapterChange: Boolean) {
        val currentPageView = currentChapterItem?.getCurrentPage()?.let { createPageView(it) }
        // Set before the checks below, because hasPreviousPageInChapter and hasNextPageInChapter
        // read this field.
        this.currentPageView = currentPageView
        if (currentPageView == null) {
            return
        }
        prePages.clear()
        nextPages.clear()
        // Neighbours come from the same chapter first. With the view on index 5, prePages gets
        // index 4 and nextPages gets index 6.
        if (hasPreviousPageInChapter() && prePages.isEmpty()) {
            for (i in currentPageView.getCurrentPageItem().index - 1 downTo 0) {
                if (prePages.size == cachedPageCount) {
                    break
                }
                val item = currentChapterItem?.getPage(i)
                val pageView = item?.let { this.createPageView(it) }
                if (pageView != null && !prePages.contains(pageView)) {
                    prePages.add(pageView)
                }
            }
        }

        if (hasNextPageInChapter() && nextPages.isEmpty()) {
            var i = currentPageView.getCurrentPageItem().index + 1
            val pages = currentPageView.getCurrentPageItem().pageCount
            while (i < pages) {
                if (nextPages.size == cachedPageCount) {
                    break
                }
                val item = currentChapterItem?.getPage(i)
                val pageView = item?.let { this.createPageView(it) }
                if (pageView != null && !nextPages.contains(pageView)) {
                    nextPages.add(pageView)
                }

                i += 1
            }
        }

        // On the chapter's first page, the previous chapter is moved to its last page so that
        // setPreChapterPage picks that page.
        if (!this.hasPreviousPageInChapter()) {
            val chapter = preChapterItem
            if (chapter is ChapterItem) {
                chapter.setCurrentPage(chapter.pages.size - 1)
            }
        }

        // These calls fill only a side left empty above, so a neighbour chapter's pages join the
        // window only at the current chapter's edges.
        if (preChapterItem?.getCurrentPage() != null) {
            this.setPreChapterPage(false)
        }

        if (nextChapterItem?.getCurrentPage() != null) {
            this.setNextChapterPage(false)
        }

        relayoutPages()
        refreshCurrentPage()
        // Each rebuild reports the page with forward false. onChapterLoaded follows only when
        // chapterChange is set.
        readerEventListener?.onPageChange(
            currentPageView.getCurrentPageItem().index,
            currentPageView.getCurrentPageItem().pageCount,
            currentPageView.getCurrentPageItem().chapterId,
            currentPageView.getPageType(),
            false,
        )

        if (!chapterChange) return
        val id = currentPageView.getCurrentPageItem().chapterId
        readerEventListener?.onChapterLoaded(id, false)
    }

    // 章节 id 为 0 或与页面所属章节一致
    fun isPageAtChapterEdge(
        chapter: BaseChapterItem?,
        pageItem: PageItem,
    ): Boolean =
        chapter != null && chapter.getChapterId() == 0 ||
            chapter != null && chapter.getChapterId() == pageItem.chapterId

    // Makes the child list match the window, with no effect while there is no current page view.
    // For example, after flipForward the children are the old next page (now current), the old
    // current page and the old previous page. The new current page is child 0, so the new next
    // view is inserted beneath it and the old previous view is removed.
    fun relayoutPages() {
        currentPageView ?: return

        // The content chapter's current page follows the view, but only when the view shows a
        // PageContent page.
        if (currentChapterItem is ChapterItem) {
            val currentPageInfo = currentPageView?.getCurrentPageItem()
            if (currentPageInfo?.page is PageContent) {
                (currentChapterItem as ChapterItem).setCurrentPage(currentPageView!!.getCurrentPageItem().index)
            }
        }

        val removed = arrayListOf<View>()
        val msg: MutableList<View> = ArrayList()
        msg.addAll(this.prePages.asReversed())
        msg.add(this.currentPageView!!)
        msg.addAll(nextPages)
        var startIndex: Int
        // startIndex is where child 0 sits in the wanted order, or the last slot when child 0 is
        // not wanted or there are no children. Missing views after it go beneath all children, and
        // missing views from it back to the start go on top. With no children, next, current and
        // previous are appended in that order, so the previous page is drawn on top.
        if (msg.isNotEmpty()) {
            startIndex = 0
            if (msg.contains(getChildAt(startIndex))) {
                startIndex = msg.indexOf(getChildAt(startIndex))
            } else {
                startIndex = msg.size - 1
            }
            for (i in startIndex + 1 until msg.size) {
                val pageView = msg[i]
                if (indexOfChild(pageView) == -1) {
                    val layoutParams = pageView.layoutParams
                    pageView.layoutParams =
                        if (layoutParams is LayoutParams) layoutParams else
                            LayoutParams(
                                -1,
                                -1,
                            )
                    addView(pageView, 0)
                }
            }

            while (-1 < startIndex) {
                val pageView = msg[startIndex]
                if (indexOfChild(pageView) == -1) {
                    val layoutParams = pageView.layoutParams
                    pageView.layoutParams =
                        if (layoutParams is LayoutParams) layoutParams else
                            LayoutParams(
                                -1,
                                -1,
                            )
                    addView(pageView)
                }
                --startIndex
            }
        }

        // The current page and the first next page stay visible, so a forward turn uncovers the
        // next one.
        this.currentPageView?.visibility = VISIBLE
        nextPages.firstOrNull()?.visibility = VISIBLE

        // Children outside the wanted order are collected first and removed after the loop, so the
        // child list does not change while it is walked by index. Every other wanted view is
        // hidden and its extra view paused, and only the current page dispatches extra views.
        startIndex = childCount
        for (index in startIndex - 1 downTo 0) {
            val view = getChildAt(index)
            if (msg.contains(view)) {
                if (view is PageView) {
                    view.setExtraViewDispatch(view == currentPageView)
                    view.updateBattery(battery.toInt())
                }
                if (view != currentPageView && view != nextPages.firstOrNull()) {
                    view.visibility = INVISIBLE
                    if (view is PageView) {
                        view.extraView?.onShowPause?.invoke()
                    }
                }
            } else {
                removed.add(view)
            }
        }

        // Each removed page view is also recycled.
        removed.forEach {
            removeView(it)
            if (it is PageView) {
                it.recycle()
            }
        }
        currentPageView?.extraView?.onShowResume?.invoke()
    }

    internal fun refreshCurrentPage() {
        currentPageView?.refresh()
    }

    // Type 0 and any unknown value give the scroll renderer. Types 1 and 3 give ModeRender with 1
    // and 0, and type 2 gives the vertical one. Existing page views get the new renderer and lose
    // any scroll offset and alpha left by the old one.
    fun setAnimatorRender(type: Int) {
        val render =
            when (type) {
                0 -> BasicRender()
                1 -> ModeRender(1)
                2 -> VerticalRender()
                3 -> ModeRender(0)
                else -> BasicRender()
            }
        this.animRender = render

        children.forEach {
            if (it !is PageView) {
                return@forEach
            }
            it.setRender(render)
            it.scrollTo(0, 0)
            it.alpha = 1f
        }
    }

    fun setReaderEventListener(eventListener: ReaderHandler) {
        this.readerEventListener = eventListener
    }

    fun setOnStartReadClickListener(function: (() -> Unit)?) {
        onStartReadClickListener = function
    }

    fun setOnEndAdClickListener(function: (() -> Unit)?) {
        onEndAdClickListener = function
    }

    // Only page views created after this call receive the new factory.
    fun setExtraViewFactory(extraViewFactory: ExtraViewFactory?) {
        if (this.extraViewFactory != extraViewFactory) {
            this.extraViewFactory = extraViewFactory
        }
    }

    // The != is a list equality check, so the same ids in the same order change nothing. By
    // contrast, [3, 5] after [5, 3] sets the shield state again on every page view.
    fun setShieldList(it: List<Int>) {
        if (shieldList != it) {
            shieldList.clear()

            shieldList.addAll(it)

            if (childCount != 0) {
                children.filter { view -> view is PageView }.forEach { view ->
                    (view as PageView).let {
                        it.setShield(
                            shieldList.contains(it.getCurrentPageItem().chapterId),
                        )
                    }
                }
            }
        }
    }

    // Read only in createPageView, so views already built keep the drawable they had.
    fun setBookmarkDrawable(bookmarkDrawable: BookmarkDrawable) {
        this.bookmarkDrawable = bookmarkDrawable
    }

    fun setStarReadDrawable(starReadDrawable: StarReadDrawable) {
    }

    fun setSelectedParagraphDrawable(selectedParagraphDrawable: SelectedParagraphDrawable) {
        this.selectedParagraphDrawable = selectedParagraphDrawable
    }

    fun setChapterEndGiftAndCommentDrawable(chapterEndGiftAndCommentBaseDrawable: ChapterEndGiftAndCommentBaseDrawable) {
        this.chapterEndGiftDrawable = chapterEndGiftAndCommentBaseDrawable
    }

    fun setChapterEndCommentListDrawable(chapterEndCommentListBaseDrawable: ChapterEndCommentListBaseDrawable) {
    }

    // With no children nothing happens. A content chapter without a footer height gets 244dp in
    // pixels and a reflow posted to run after this call, and the method returns. Otherwise every
    // page view's chapter-end ad drawable is cleared and the view redrawn.
    fun setChapterEndDrawable(chapterEndAdDrawable: ChapterEndAdDrawable) {
        if (childCount == 0) return

        val chapter = currentChapterItem
        if (chapter is ChapterItem) {
            // 章末高度未设置时重置后重新排版
            if (chapter.footerHeight <= 0f) {
                // 默认 244dp
                chapter.footerHeight = DimensionUtils.dpToPx(244f).toFloat()
                post {
                    onReflow(false, true, false)
                }
                return
            }
        }
        children.filter { it is PageView }.forEach {
            val pageView = it as PageView
            pageView.setMChapterEndAdDrawable(null)
            pageView.refresh()
        }
    }

    // Compares the last index with the current one. With 10 pages, index 8 gives 9 > 8, which is
    // true, and index 9 gives false. Without a page view it computes -1 > 0, which is false.
    internal fun hasNextPageInChapter() = (currentPageView?.getCurrentPageItem()?.pageCount ?: 0) - 1 > (currentPageView?.getCurrentPageItem()?.index ?: 0)

    /**
     * 非第一页时进行回退
     */
    internal fun hasPreviousPageInChapter() = (currentPageView?.getCurrentPageItem()?.index ?: 0) > 0

    fun setAdFree(adFree: Boolean) {
        this.adFree = adFree
    }

    fun setPageEndAdDrawable(drawable: ChapterEndAdDrawable?) {
    }

    fun setShowChapterEndAd(it: Boolean) {
        this.showChapterEndAd = it
    }

    fun getPageHyphen(): Boolean {
        return false
    }

    fun dispatchExtraData(data: Any) {
        if (childCount == 0) return
        children.filter { it is PageView }.forEach {
            (it as PageView).extraView?.refreshExtraData?.invoke(
                data,
            )
        }
    }

    // Only a new height reflows. onSizeChanged is called with the present size so that the page
    // height is worked out again without the banner. Before the view has a size, the call does
    // nothing.
    fun setBannerAdHeight(height: Int) {
        if (this.bannerAdHeight != height) {
            this.bannerAdHeight = height
            onSizeChanged(
                this.width,
                this.height,
                this.width,
                this.height,
            )
        }
    }

    // Needs a cached next view and either a later page in this chapter or a next chapter slot. The
    // old current page becomes the nearest previous one, and a previous view beyond
    // cachedPageCount is recycled.
    fun flipForward() {
        if ((hasNextPageInChapter() || nextChapterItem != null) && nextPages.isNotEmpty()) {
            // 有下一页，则从缓存的下一页中取出数据
            val oldPageView = currentPageView!!
            prePages.add(0, oldPageView)

            val oldPageView2 =
                if (prePages.size > cachedPageCount) {
                    prePages.removeAt(prePages.size - 1)
                } else {
                    null
                }
            oldPageView2?.recycle()

            // Builds in advance the page after the last cached next view. If that view is still in
            // this chapter and is its last page, the next chapter's current page follows, so index
            // 9 of 10 is followed by the next chapter's page. Otherwise the chapter (current or
            // next) that owns it gives the following page.
            val nextPageView = nextPages.last()
            val currentPageItem = nextPageView.getCurrentPageItem()
            val isNextChapterPage =
                currentPageItem.chapterId == currentPageView!!.getCurrentPageItem().chapterId
            val pageItem: PageItem? =
                if (isNextChapterPage) {
                    if (currentPageItem.index == currentPageView!!.getCurrentPageItem().pageCount - 1) {
                        nextChapterItem?.getCurrentPage()
                    } else {
                        currentChapterItem?.getNextPage(currentPageItem.index)
                    }
                } else {
                    nextChapterItem?.getNextPage(
                        currentPageItem.index,
                    )
                }

            // preload runs on the new view before it joins nextPages, ahead of the turn that shows
            // it.
            pageItem?.let {
                val pageView = createPageView(it)
                if (!nextPages.contains(pageView)) {
                    pageView.preload()
                    nextPages.add(pageView)
                }
            }
            // The nearest next view becomes current. When its chapter id differs from the current
            // slot's page, the slots rotate forward and the change is reported. The parent is also
            // told to move one chapter ahead, unless the new chapter's id is 0.
            currentPageView = nextPages.removeAt(0)
            val current = currentPageView?.getCurrentPageItem()?.chapterId
            val curr = currentChapterItem?.getCurrentPage()?.chapterId
            val next = nextChapterItem
            // 当前页已进入下一章时切换章节
            if (current != curr && next != null) {
                preChapterItem = currentChapterItem
                currentChapterItem = next
                nextChapterItem = null

                notifyPageChanged(true)
                if (this.callback != null) {
                    val chapter = currentChapterItem
                    if (chapter == null || chapter.getChapterId() != 0) {
                        this.callback?.let {
                            (it as ReaderEventListener).navigateChapter(1)
                        }
                    }
                }
            } else {
                // Within a chapter only onPageChange is sent, with forward set to true.
                currentPageView?.let {
                    readerEventListener?.onPageChange(
                        it.getCurrentPageItem().index,
                        it.getCurrentPageItem().pageCount,
                        it.getCurrentPageItem().chapterId,
                        it.getPageType(),
                        true,
                    )
                }
            }

            // 重新排列页面 View
            relayoutPages()
        }
    }

    // When a page view exists, the current slot must hold content pages, since it is cast to
    // ChapterItem.
    fun getCurrentPosition(): Long {
        if (currentPageView == null) {
            return 0
        }
        return (currentChapterItem as ChapterItem).currentPosition.toLong()
    }

    // Sends both onPageChange and onChapterLoaded for the page on screen, with the given
    // direction. Nothing is sent when there is no page view.
    fun notifyPageChanged(forward: Boolean) {
        currentPageView?.let {
            readerEventListener?.onPageChange(
                it.getCurrentPageItem().index,
                it.getCurrentPageItem().pageCount,
                it.getCurrentPageItem().chapterId,
                it.getPageType(),
                forward,
            )
            readerEventListener?.onChapterLoaded(
                it.getCurrentPageItem().chapterId,
                forward,
            )
        }
    }

    // Mirrors flipForward but needs only a cached previous view. The old current page becomes the
    // nearest next one, and a next view beyond cachedPageCount is recycled.
    fun flipBackward() {
        if (prePages.isNotEmpty()) {
            // 有上一页，则从缓存的上一页中取出数据
            val oldPageView = currentPageView!!
            nextPages.add(0, oldPageView)

            val oldPageView2 =
                if (nextPages.size > cachedPageCount) {
                    nextPages.removeAt(nextPages.size - 1)
                } else {
                    null
                }
            oldPageView2?.recycle()

            val preChapterPageView = prePages.last()
            val chapterPageItem =
                preChapterPageView.getCurrentPageItem()
            val chapterPageCurrentPage = chapterPageItem.index
            val chapterPageVariety =
                chapterPageItem.chapterId == currentPageView!!.getCurrentPageItem().chapterId
            // Set when the last cached previous view is page 0 of the current chapter and a
            // previous chapter is loaded. The page before it is then that chapter's last page,
            // found from its current page's count, so 15 pages give index 14.
            val firstPageChapter =
                chapterPageCurrentPage == 0 && preChapterItem?.getCurrentPage() != null
            val pageItem: PageItem? =
                if (chapterPageVariety) {
                    if (firstPageChapter) {
                        preChapterItem?.let {
                            // 此时目标PageItem属于上一章节的最后一页
                            it.getPage(it.getCurrentPage()!!.pageCount - 1)
                        }
                    } else {
                        currentChapterItem?.getPreviousPage(chapterPageCurrentPage)
                    }
                } else {
                    preChapterItem?.getPreviousPage(
                        chapterPageCurrentPage,
                    )
                }

            pageItem?.let {
                val pageView = createPageView(it)
                if (!prePages.contains(pageView)) {
                    pageView.preload()
                    prePages.add(pageView)
                }
            }

            // The nearest previous view becomes current. Entering another chapter rotates the
            // slots backward and tells the parent to move one chapter back, unless the new id is
            // 0.
            currentPageView = prePages.removeAt(0)
            val current = currentPageView?.getCurrentPageItem()?.chapterId
            val curr = currentChapterItem?.getCurrentPage()?.chapterId
            // 当前页已进入上一章时切换章节
            val book = preChapterItem
            if (current != curr && book != null) {
                nextChapterItem = currentChapterItem
                currentChapterItem = book
                preChapterItem = null

                notifyPageChanged(false)
                if (this.callback != null) {
                    val chapter = currentChapterItem
                    if (chapter == null || chapter.getChapterId() != 0) {
                        this.callback?.let {
                            (it as ReaderEventListener).navigateChapter(-1)
                        }
                    }
                }
            } else {
                currentPageView?.let {
                    readerEventListener?.onPageChange(
                        it.getCurrentPageItem().index,
                        it.getCurrentPageItem().pageCount,
                        it.getCurrentPageItem().chapterId,
                        it.getPageType(),
                        false,
                    )
                }
            }

            // 重新排列页面 View
            relayoutPages()
        }
    }

    fun setOnMenuAreaClick(listener: ReaderObserver) {
        this.menuAreaListener = listener
    }

    // Turns back one page. A previous slot with the same id as the current chapter is dropped
    // first.
    fun scrollToPreviousChapter() {
        val preChapterGroupId = this@ReaderView.preChapterItem?.getChapterId()
        val currentChapterGroupId = this@ReaderView.currentChapterItem?.getChapterId()
        if (preChapterGroupId == currentChapterGroupId) {
            this@ReaderView.preChapterItem = null
        }

        // 如果当前书籍无上一页,则直接从服务获取相关数据
        if (!hasPreviousPageInChapter() && preChapterItem == null) {
            // On the first page with no previous chapter, the view model is asked to load the
            // previous id, or the one findAdjacentChapters gives, unless the loading indicator
            // shows. The subscription is kept in the view model's disposables. No animation starts
            // while the slot stays null.
            callback?.let {
                val fragment = (it as ReaderEventListener).fragment
                if (!fragment.binding!!.readerLoadingIndicator.isShown) {
                    val chapterId = fragment.viewModel.mCurrentChapter.prevChapterId
                        ?: fragment.viewModel.findAdjacentChapters(fragment.viewModel.mCurrentChapter.chapterId).first
                    if (chapterId != null) {
                        val viewModel = fragment.viewModel
                        val disposable = viewModel.loadChapterPages(chapterId, false, -1, -1).subscribe()
                        viewModel.disposables.add(disposable)
                    }
                }
            }

            if (preChapterItem == null) {
                return
            }
        }

        // Marks the view as animating with a backward direction. The scroll runs from the current
        // offset to the full view size in 400 ms, so offset 0 on a 1080-wide view moves x from 0
        // to 1080.
        setPageStateBits(256, 0x700)
        setPageStateBits(16, 0x70)
        val scrollOwner = mScroller
        val startX = scrollOffsetX
        val startY = scrollOffsetY
        scrollOwner.startScroll(startX, startY, viewWidth - startX, viewHeight - startY, 400)
        postInvalidate()
    }

    // Turns forward one page, mirroring scrollToPreviousChapter. A load request is also skipped
    // when the next id equals the current chapter id.
    fun scrollToNextChapter() {
        val nextChapterGroupId = this@ReaderView.nextChapterItem?.getChapterId()
        val currentChapterGroupId = this@ReaderView.currentChapterItem?.getChapterId()
        if (nextChapterGroupId == currentChapterGroupId) {
            this@ReaderView.nextChapterItem = null
        }

        // 如果当前书籍无下一页,则直接从服务获取相关数据
        if (!hasNextPageInChapter() && nextChapterItem == null) {
            callback?.let {
                val fragment = (it as ReaderEventListener).fragment
                if (!fragment.binding!!.readerLoadingIndicator.isShown) {
                    val chapterId = fragment.viewModel.mCurrentChapter.nextChapterId
                        ?: fragment.viewModel.findAdjacentChapters(fragment.viewModel.mCurrentChapter.chapterId).second
                    if (chapterId != null && fragment.viewModel.mCurrentChapter.chapterId != chapterId) {
                        val viewModel = fragment.viewModel
                        val disposable = viewModel.loadChapterPages(chapterId, false, -1, 1).subscribe()
                        viewModel.disposables.add(disposable)
                    }
                }
            }

            if (nextChapterItem == null) {
                return
            }
        }
        // The scroll starts at viewWidth plus the offset and ends at minus getDuration(). For
        // example, a 1080-wide view dragged to offset -200, with getDuration() of 120, runs x from
        // 880 to -120 over 400 ms.
        setPageStateBits(256, 0x700)
        setPageStateBits(32, 0x70)
        val scrollOwner = mScroller
        val startX = viewWidth + scrollOffsetX
        val startY = viewHeight + scrollOffsetY
        val endX = -startX - animRender.getDuration()
        val endY = -startY - animRender.getDuration()

        scrollOwner.startScroll(startX, startY, endX, endY, 400)
        postInvalidate()
    }

    fun getBannerAdHeight() = bannerAdHeight

    fun setOnChapterEndGiftAndCommentClickListener(listener: ReaderCallback) {
        this.chapterEndGiftListener = listener
    }

    // Sets only the field, so no child or list changes until relayoutPages runs.
    fun setCurrentPageView(it: PageView?) {
        this.currentPageView = it
    }

    fun getCurrentPageShield() = currentPageView?.getShield() ?: false

    /* no caller, and the chapter pages have no relation (same-author) block
    fun getEndRelationBook(): Boolean {
        var flag = false
        if (currentChapterItem is ChapterItem) {
            flag = (currentChapterItem as ChapterItem).relationHeight > 0f
        }
        return flag
    }
    */

    fun getCurrentBookmarkPosition(): Set<Int> = currentPageView?.getCurrentBookmarkPosition() ?: linkedSetOf()

    fun getChapterPageWords(): String {
        val currentChapter = currentChapterItem as ChapterItem

        val pageItem = currentChapter.pages[currentChapter.getCurrentPage()!!.index] as PageContent

        val firstLineNum = min(4, pageItem.lines.size - 1)

        val firstLinePageStart: Int

        if (pageItem.lines.isEmpty()) {
            return ""
        }

        if (pageItem.lines.size == 1) {
            firstLinePageStart =
                pageItem.lines[firstLineNum].segments.sumOf { lines ->
                    // 累加该行各片段的长度
                    lines.length
                } + pageItem.lines[firstLineNum].start
        } else {
            firstLinePageStart = pageItem.lines[firstLineNum].start
        }

        val start = pageItem.start

        return currentChapter.content.subSequence(start, firstLinePageStart).toString()
    }

    // True when the view model's current chapter has no next id and an id other than -1, the page
    // on screen is the chapter's last, and the slot is not a placeholder. When it is true and
    // readerEventListener is set, the method shows the reach-ending toast and opens EndActivity
    // with the book id under "book_id".
    fun handleReachEnding(): Boolean {
        val fragment = (callback as ReaderEventListener).fragment
        val isLastFragmentPage =
            fragment.viewModel.mCurrentChapter.nextChapterId == null &&
                fragment.viewModel.mCurrentChapter.chapterId != -1
        val boundaryCheck = isLastFragmentPage && !hasNextPageInChapter() && currentChapterItem !is PlaceholderChapterItem
        return boundaryCheck.also { boundary ->
            if (boundary) {
                readerEventListener?.let {
                    val countdownFragment = (it as ReaderEventListener).fragment
                    ToastUtils.show(countdownFragment.requireContext(), countdownFragment.getString(R.string.message_reach_ending))
                    val context = countdownFragment.requireContext()
                    val bookIdValue = countdownFragment.bookId

                    val intent = Intent(context, EndActivity::class.java)
                    intent.putExtra("book_id", bookIdValue)
                    context.startActivity(intent)
                }
            }
        }
    }

    /** The auto-reading line reached the page's foot (AnimatorListenerRouter): the next page turns in, as a tap on the right turns it. */
    fun onAutoReadingEnd() {
        if (!handleReachEnding()) scrollToNextChapter()
    }

    // While no chapter-end gift drawable is set, neither the flag nor any page changes.
    fun setAdFreeForPages(it: Boolean) {
        if (chapterEndGiftDrawable != null) {
            adFree = it
            if (childCount != 0) {
                children.filter { view -> view is PageView }.forEach { view ->
                    (view as PageView).also { pageView ->
                        pageView.setAdFree(it)
                        pageView.refresh()
                    }
                }
            }
        }
    }

    // Pushes the level, truncated to an int, to the current page view and every cached one. Views
    // built later get the stored value in relayoutPages.
    fun setBattery(battery: Float) {
        this.battery = battery
        currentPageView?.updateBattery(battery.toInt())
        if (nextPages.isNotEmpty()) {
            nextPages.forEach {
                it.updateBattery(battery.toInt())
            }
        }

        if (prePages.isNotEmpty()) {
            prePages.forEach {
                it.updateBattery(battery.toInt())
            }
        }
    }

    /** The battery and time broadcasts the reader fragment hears: the page footers show them. */
    fun onSystemStateChanged(intent: Intent) {
        // Scales the level to a percent, using 100 when the scale is missing or not positive, so
        // level 45 of scale 50 gives 90. A missing level counts as 0. Any other broadcast only
        // redraws the current page.
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            val scale = intent.getIntExtra("scale", 100)
            setBattery(intent.getIntExtra("level", 0) * 100f / (if (scale > 0) scale else 100))
        } else {
            refreshCurrentPage()
        }
    }

    fun getPageEndAdDrawable(): ChapterEndAdDrawable? {
        return null
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        System.gc()
    }

    // Zero sizes are ignored. The page height leaves room for the banner but viewHeight does not:
    // a 1080 by 2340 view with a 150 banner lays pages out 2190 high. A layout of all chapter
    // slots follows.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            mLayout.pageWidth = w.toFloat()
            mLayout.pageHeight = h.toFloat() - bannerAdHeight
            viewWidth = w
            viewHeight = h
            pageRect.set(viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4)
            onReflow(false, true, false)
        }
    }

    // Runs gesture detection here, on the detector's own fields, and calls its listener for down,
    // single tap, scroll and fling. The velocity tracker is created on demand and records every
    // event.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = gestureHelper.a as TouchGestureDetector
        val tapTimeout = TouchGestureDetector.TAP_TIMEOUT
        val gestureListener = detector.listener
        val gestureHandler = detector.handler
        val action = event.action
        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain()
        }
        detector.velocityTracker!!.addMovement(event)
        // The focus is the average of the pointers, leaving out the one going up. Fingers at x 100
        // and 300 give 200, and when the second lifts, the focus is the first finger alone.
        val actionMasked = action and 0xff
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) event.actionIndex else -1
        // 计算多指焦点
        val pointerCount = event.pointerCount
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until pointerCount) {
            if (skipIndex != i) {
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
        }
        val divisor = (if (pointerUp) pointerCount - 1 else pointerCount).toFloat()
        val focusX = sumX / divisor
        val focusY = sumY / divisor

        when (actionMasked) {
            // A copy of the down event is kept, with the old copy recycled, for later scroll and
            // fling calls. Message 1 is scheduled at the tap timeout, and message 2 later by the
            // long-press timeout when long press is enabled. Returning true keeps the rest of the
            // gesture coming here.
            MotionEvent.ACTION_DOWN -> {
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                detector.currentDownEvent?.recycle()
                detector.currentDownEvent = MotionEvent.obtain(event)
                detector.alwaysInTapRegion = true
                detector.inLongPress = false
                if (detector.isLongpressEnabled) {
                    gestureHandler?.removeMessages(2)
                    val down = detector.currentDownEvent
                    if (down != null && gestureHandler != null) {
                        gestureHandler.sendEmptyMessageAtTime(
                            2,
                            down.downTime + tapTimeout + TouchGestureDetector.LONGPRESS_TIMEOUT,
                        )
                    }
                }
                val down = detector.currentDownEvent
                if (down != null) {
                    gestureHandler!!.sendEmptyMessageAtTime(1, down.downTime + tapTimeout)
                }
                gestureListener!!.onDown(event)
                return true
            }

            // Within the tap region the release is a single tap. After movement it is a fling,
            // with velocities in pixels per second capped at the detector's maximum. After a long
            // press it is not handled. Pending messages 1 and 2 are then removed and the tracker
            // is released.
            MotionEvent.ACTION_UP -> {
                val upEvent = MotionEvent.obtain(event)
                if (detector.isDoubleTapping) {
                    throw NullPointerException()
                }
                val handled: Boolean
                if (!detector.inLongPress) {
                    if (detector.alwaysInTapRegion) {
                        gestureListener!!.onSingleTapUp(event)
                        handled = true
                    } else {
                        val tracker = detector.velocityTracker
                        val pointerId = event.getPointerId(0)
                        tracker!!.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                        val velocityY = tracker.getYVelocity(pointerId)
                        val velocityX = tracker.getXVelocity(pointerId)
                        val down = detector.currentDownEvent
                        if (down == null) {
                            handled = false
                        } else {
                            gestureListener!!.onFling(down, event, velocityX, velocityY)
                            handled = true
                        }
                    }
                } else {
                    gestureHandler!!.removeMessages(3)
                    detector.inLongPress = false
                    handled = false
                }
                detector.previousUpEvent?.recycle()
                detector.previousUpEvent = upEvent
                val tracker = detector.velocityTracker
                if (tracker != null) {
                    tracker.recycle()
                    detector.velocityTracker = null
                }
                detector.isDoubleTapping = false
                gestureHandler?.removeMessages(1)
                gestureHandler?.removeMessages(2)
                return handled
            }

            // Distances run from the new focus back to the last one, so a finger moving left gives
            // a positive distanceX.
            MotionEvent.ACTION_MOVE -> {
                if (!detector.inLongPress) {
                    val distanceX = detector.lastFocusX - focusX
                    val distanceY = detector.lastFocusY - focusY
                    if (detector.isDoubleTapping) {
                        throw NullPointerException()
                    }
                    // Inside the tap region, scrolling waits until the squared move from the down
                    // point, in whole pixels, exceeds touchSlopSquare. With 64, a move of 6 by 6
                    // (72) starts it and 5 by 5 (50) does not. Leaving the region cancels messages
                    // 1, 2 and 3.
                    if (detector.alwaysInTapRegion) {
                        val deltaX = (focusX - detector.downFocusX).toInt()
                        val deltaY = (focusY - detector.downFocusY).toInt()
                        var handled = false
                        if (deltaY * deltaY + deltaX * deltaX > detector.touchSlopSquare) {
                            val down = detector.currentDownEvent
                            if (down != null) {
                                gestureListener!!.onScroll(down, event, distanceX, distanceY)
                                handled = true
                            } else {
                                handled = false
                            }
                            detector.lastFocusX = focusX
                            detector.lastFocusY = focusY
                            detector.alwaysInTapRegion = false
                            gestureHandler!!.removeMessages(3)
                            gestureHandler.removeMessages(1)
                            gestureHandler.removeMessages(2)
                        }
                        return handled
                    }
                    // Once outside the tap region, a move of at least one pixel on either axis
                    // counts as a scroll.
                    if (abs(distanceX) >= 1f || abs(distanceY) >= 1f) {
                        var handled = false
                        if (gestureListener != null) {
                            val down = detector.currentDownEvent
                            handled =
                                if (down != null) {
                                    gestureListener.onScroll(down, event, distanceX, distanceY)
                                    true
                                } else {
                                    false
                                }
                        }
                        detector.lastFocusX = focusX
                        detector.lastFocusY = focusY
                        return handled
                    }
                }
            }

            // Resets the detector and drops pending messages. A cancel during a long press returns
            // false.
            MotionEvent.ACTION_CANCEL -> {
                gestureHandler?.removeMessages(1)
                gestureHandler?.removeMessages(2)
                gestureHandler?.removeMessages(3)
                detector.velocityTracker!!.recycle()
                detector.velocityTracker = null
                detector.isDoubleTapping = false
                detector.alwaysInTapRegion = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                    return false
                }
            }

            // Resetting the last and down focus when a finger is added keeps the next scroll from
            // jumping to the new average. The gesture also leaves the tap region, and pending
            // messages are dropped.
            MotionEvent.ACTION_POINTER_DOWN -> {
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                gestureHandler!!.removeMessages(1)
                gestureHandler.removeMessages(2)
                gestureHandler.removeMessages(3)
                detector.isDoubleTapping = false
                detector.alwaysInTapRegion = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                    return false
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                // Compares each other finger's velocity with the lifting finger's by dot product.
                // For example, lifting at (300, 0) while another finger moves at (-100, 50) gives
                // -30000, so the tracker is cleared and later velocities start fresh.
                val tracker = detector.velocityTracker!!
                tracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                val upIndex = event.actionIndex
                val pointerId = event.getPointerId(upIndex)
                val velocityX = tracker.getXVelocity(pointerId)
                val velocityY = tracker.getYVelocity(pointerId)
                // 其余手指速度方向与抬起手指相反时清空速度记录
                for (i in 0 until pointerCount) {
                    if (i != upIndex) {
                        val otherId = event.getPointerId(i)
                        val dot = tracker.getXVelocity(otherId) * velocityX
                        if (tracker.getYVelocity(otherId) * velocityY + dot < 0f) {
                            tracker.clear()
                            return false
                        }
                    }
                }
            }
        }
        // Moves during a long press, moves under one pixel and the other unhandled cases report
        // false.
        return false
    }
}
