/*
 * Turns the touch gestures on a ReaderView into page drags, page turns and taps on chapter-end and
 * paragraph-comment areas. onDown starts each gesture by resetting the direction and drag state in
 * pageStateFlags and zeroing the offsets. onScroll then fixes the direction once, clamps
 * pageScrollX/pageScrollY and drives animRender. onFling reads those clamped values to either turn
 * the page or start a 400 ms settle-back on the view's scroller. onSingleTapUp tries its hit areas
 * in a fixed order and stops at the first match. The settle-back only starts from the dragging
 * state that onScroll sets, so the callbacks depend on GestureDetector calling them in this order.
 */
package app.framework.common.ui.reader_group

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import androidx.fragment.app.Fragment

import ui.badge.TextLayoutMeasure
import app.binding.ReaderLayoutBinding
import app.framework.common.ui.reader_group.ReaderEventListener as WelvaNoCallbacks
import pagination.LayoutPage
import app.transition.ScrollUpTransition
import app.util6.CommonUtils
import com.briveto.app.launchLoginIfNeededDefaults

import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.elritix.domain.model.ChapterDetail
import preferences.CharClasses

/**
 * Gesture callbacks for ReaderView. The readerEventListener, chapterEndGiftListener and
 * menuAreaListener it reads are cast to WelvaNoCallbacks, so any other implementation throws
 * ClassCastException. Within pageStateFlags, mask 1792 holds the drag state and mask 112 the
 * direction. The drag state is 512 after onDown, 1024 once dragging, and 256 while the settle-back
 * scroller runs. The direction is 64 while undecided, 16 toward the previous page and 32 toward
 * the next.
 */
class ReaderGestureListener(val readerView: ReaderView) : GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent): Boolean {
        val readerView: ReaderView = this.readerView
        val listener = readerView.readerEventListener
        /* waits on WelvaNoFragment, ReaderEventListener (WelvaNoCallbacks), the comment dialogs
        if (listener != null) {
            val welvaNoFragment: WelvaNoFragment = (listener as WelvaNoCallbacks).fragment
            // Clears the selection text that onLongPress stores here.
            welvaNoFragment.chapterTitle = ""
            val popupLayer = welvaNoFragment.popupLayer
            if (popupLayer != null) {
                popupLayer.setVisible(true)
            }
        }
        */
        // A touch during a settle-back animation stops the scroller and snaps progress to 1.0f,
        // leaving the state as it is. Otherwise the direction goes back to undecided and the drag
        // state to 512.
        if ((readerView.pageStateFlags and 1792) == 256) {
            ReaderView.readScroller(readerView).forceFinished(true)
            readerView.updateScrollProgress(1.0f)
        } else {
            readerView.setPageStateBits(64, 112)
            readerView.setPageStateBits(512, 1792)
        }
        // The offsets are zeroed here because onScroll and onFling recompute them as the total
        // movement since the down event, not by adding deltas.
        readerView.scrollOffsetX = 0
        readerView.scrollOffsetY = 0
        // The true result is what GestureDetector.onTouchEvent reports for the down event.
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    /**
     * Every branch returns true, so each tap is consumed. Hit areas are tried in order: the
     * pending comment mark, the chapter-end gift box, the chapter comment box, paragraph comment
     * lines, the menu area (pageRect), and finally the page-turn zones.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val readerView: ReaderView = this.readerView
        // While hasPendingFlag is set, the tap does nothing.
        if (!readerView.hasPendingFlag) {
            if (readerView.currentPageView != null) {
                val currentPageView: PageView = readerView.currentPageView!!
                // If a comment mark is pending, the tap only clears it (index -1) and redraws.
                // Nothing else in the tap is handled.
                if (currentPageView.pendingCommentIndex >= 0) {
                    val currentPageView2: PageView = readerView.currentPageView!!
                    currentPageView2.pendingCommentIndex = -1
                    readerView.refreshCurrentPage()
                    return true
                }
            }
            if (readerView.currentPageView != null && readerView.onEndAdClickListener != null) {
                readerView.currentPageView!!
                e.x
                e.y
            }
            if (readerView.currentPageView != null && readerView.chapterEndGiftListener != null) {
                // Gift area at the chapter end
                val currentPageView4: PageView = readerView.currentPageView!!
                val x2: Int = e.x.toInt()
                val y2: Int = e.y.toInt()
                val commentBadgeDrawable = currentPageView4.chapterCommentDrawable
                // The hit test uses raw view coordinates, truncated to Int, against firstRect of
                // the comment drawable. It applies only while showChapterComment is on.
                if (currentPageView4.showChapterComment && commentBadgeDrawable != null) {
                    val firstRect: RectF? = (commentBadgeDrawable as TextLayoutMeasure).firstRect
                    if (firstRect != null && firstRect.contains(x2.toFloat(), y2.toFloat())) {
                        val chapterEndGiftListener = readerView.chapterEndGiftListener!!
                        val welvaNoFragment: WelvaNoFragment = (chapterEndGiftListener as WelvaNoCallbacks).fragment
                        // If the gift dialog is already showing, the tap is swallowed so a second
                        // copy is not stacked on top.
                        val fragment: Fragment? = welvaNoFragment.childFragmentManager.findFragmentByTag("send_gift")
                        if (fragment != null && fragment.isVisible) {
                            return true
                        }
                        // The WelvaNoLazy action is passed to launchLoginIfNeededDefaults with
                        // 100. The tap counts as handled whether or not that action runs.
                        welvaNoFragment.launchLoginIfNeededDefaults(100, action = { WelvaNoLazy(welvaNoFragment, 29)() })
                        return true
                    }
                }
                // The exchange and post-comment boxes' hit rects are empty (RectF()) as written: the bar draws no such boxes.
                val currentPageView5: PageView = readerView.currentPageView!!
                val x3: Int = e.x.toInt()
                val y3: Int = e.y.toInt()
                val chapterCommentDrawable = currentPageView5.chapterCommentDrawable
                if (currentPageView5.showChapterComment && chapterCommentDrawable != null && RectF().contains(x3.toFloat(), y3.toFloat())) {
                    val chapterEndGiftListener2 = readerView.chapterEndGiftListener!!
                    val welvaNoFragment2: WelvaNoFragment = (chapterEndGiftListener2 as WelvaNoCallbacks).fragment
                    val fragment2: Fragment? = welvaNoFragment2.childFragmentManager.findFragmentByTag("ExchangeDialog")
                    if (fragment2 != null && fragment2.isVisible) {
                        return true
                    }
                    welvaNoFragment2.launchLoginIfNeededDefaults(100, action = WelvaNoAction(welvaNoFragment2, 1))
                    return true
                }
                val currentPageView6: PageView = readerView.currentPageView!!
                val x4: Int = e.x.toInt()
                val y4: Int = e.y.toInt()
                val chapterCommentDrawable2 = currentPageView6.chapterCommentDrawable
                if (currentPageView6.showChapterComment && chapterCommentDrawable2 != null && RectF().contains(x4.toFloat(), y4.toFloat())) {
                    val chapterEndGiftListener3 = readerView.chapterEndGiftListener!!
                    val currentPageView7: PageView = readerView.currentPageView!!
                    val chapterId: Int = currentPageView7.currentPageItem.chapterId
                    val welvaNoFragment3: WelvaNoFragment = (chapterEndGiftListener3 as WelvaNoCallbacks).fragment
                    val fragment3: Fragment? = welvaNoFragment3.childFragmentManager.findFragmentByTag("PostCommentDialogFragment-Chapter")
                    if (fragment3 != null && fragment3.isVisible) {
                        return true
                    }
                    welvaNoFragment3.launchLoginThrottled(100, "reader", WelvaNoAction(welvaNoFragment3, 0))
                    return true
                }
                val currentPageView8: PageView = readerView.currentPageView!!
                val x5: Int = e.x.toInt()
                val y5: Int = e.y.toInt()
                val chapterCommentDrawable3 = currentPageView8.chapterCommentDrawable
                // hasChapterComments is true only when the tap falls inside secondRect and
                // chapterCommentCount is above 0. A null styleConfig counts as 0.
                var hasChapterComments = false
                if (currentPageView8.showChapterComment && chapterCommentDrawable3 != null) {
                    val secondRect: RectF? = (chapterCommentDrawable3 as TextLayoutMeasure).secondRect
                    if (secondRect != null && secondRect.contains(x5.toFloat(), y5.toFloat())) {
                        val commentData = currentPageView8.pageItem.styleConfig
                        hasChapterComments = (commentData?.chapterCommentCount ?: 0) > 0
                    }
                }
                if (hasChapterComments) {
                    val chapterEndGiftListener4 = readerView.chapterEndGiftListener!!
                    val currentPageView9: PageView = readerView.currentPageView!!
                    val chapterId2: Int = currentPageView9.currentPageItem.chapterId
                    (chapterEndGiftListener4 as WelvaNoCallbacks).showChapterComments(chapterId2)
                    return true
                }
                val currentPageView10: PageView = readerView.currentPageView!!
                val x6: Int = e.x.toInt()
                val y6: Int = e.y.toInt()
                val chapterCommentDrawable4 = currentPageView10.chapterCommentDrawable
                // This check runs when the count check above fails. A tap inside secondRect still
                // opens the chapter comments here, so a zero or missing count does not stop them
                // from opening.
                if (currentPageView10.showChapterComment && chapterCommentDrawable4 != null) {
                    val secondRect2: RectF? = (chapterCommentDrawable4 as TextLayoutMeasure).secondRect
                    if (secondRect2 != null && secondRect2.contains(x6.toFloat(), y6.toFloat())) {
                        val chapterEndGiftListener5 = readerView.chapterEndGiftListener!!
                        val currentPageView11: PageView = readerView.currentPageView!!
                        val chapterId3: Int = currentPageView11.currentPageItem.chapterId
                        (chapterEndGiftListener5 as WelvaNoCallbacks).showChapterComments(chapterId3)
                        return true
                    }
                }
                readerView.currentPageView!!
                e.x
                e.y
            }
            if (readerView.currentPageView != null && readerView.onStartReadClickListener != null) {
                readerView.currentPageView!!
                e.x
                e.y
            }
            if (readerView.currentPageView != null) {
                // Paragraph comment markers
                val currentPageView14: PageView = readerView.currentPageView!!
                // Converts the tap into page-content coordinates. pageY removes the bottom margin
                // twice, plus the info font height and the top margin. Example: left margin 40,
                // top 60, bottom 20, info font 30, tap (300, 500) gives pageX 260 and pageY
                // 500-40-30-60 = 370.
                val pageX: Float = e.x - readerView.mLayout.settings.pageMarginLeft()
                val pageY: Float = e.y - readerView.mLayout.settings.pageMarginBottom() * 2 -
                        readerView.mLayout.paints.infoFontHeight() - readerView.mLayout.settings.pageMarginTop()
                var lineClicked = false
                if (currentPageView14.hasParagraphComments) {
                    val pageContent = currentPageView14.pageItem.page
                    if (pageContent is LayoutPage) {
                        val layoutLines = pageContent.layoutLines
                        // binarySearch finds the layout line at pageY using the PageUpdater
                        // comparison, which requires layoutLines to be ordered in the same sense.
                        // A negative result means no line lies at that height, so nothing is
                        // clicked.
                        val lineNumber: Int = layoutLines.binarySearch(comparison = PageUpdater(pageY, currentPageView14))
                        if (lineNumber >= 0) {
                            val line = layoutLines[lineNumber]
                            val lineIndex: Int = line.lineIndex
                            // Only clickable lines count. Their rect is looked up by the line's
                            // own lineIndex, not by its position in layoutLines. A line with no
                            // stored rect cannot be hit.
                            if (line.clickable) {
                                val rect: Rect? = currentPageView14.lineRects.get(lineIndex)
                                if (rect != null && RectF(rect).contains(pageX, pageY)) {
                                    currentPageView14.clickedCommentLine = lineIndex
                                    lineClicked = true
                                }
                            }
                        }
                    }
                }
                if (lineClicked) {
                    val currentPageView15: PageView = readerView.currentPageView!!
                    val clickedCommentParagraphIndex: Int = currentPageView15.clickedCommentParagraphIndex
                    val listener = readerView.readerEventListener!!
                    val currentPageView16: PageView = readerView.currentPageView!!
                    val chapterId3: Int = currentPageView16.currentPageItem.chapterId
                    val currentPageView17: PageView = readerView.currentPageView!!
                    val textOfParagraph: String = currentPageView17.textOfParagraph
                    val currentPageView18: PageView = readerView.currentPageView!!
                    val commentEnabled: Boolean = currentPageView18.currentPageItem.visible
                    val welvaNoFragment4: WelvaNoFragment = (listener as WelvaNoCallbacks).fragment
                    // When clickedCommentParagraphIndex equals 1 and the item is visible, the
                    // post-comment action goes through launchLoginThrottled. Any other index, or
                    // an invisible item, opens the comment list instead.
                    if (clickedCommentParagraphIndex == 1 && commentEnabled) {
                        welvaNoFragment4.launchLoginThrottled(100, "reader", ParagraphCommentAction(welvaNoFragment4, clickedCommentParagraphIndex, textOfParagraph, 0))
                    } else {
                        val bookId: Int = welvaNoFragment4.bookId
                        val detail: ChapterDetail? = welvaNoFragment4.viewModel.mCurrentChapter.detail
                        // chapterCode falls back to 0 when the current chapter has no detail.
                        val chapterCode: Int = if (detail != null) detail.chapterCode else 0
                        val chapterAutoBought: Boolean = welvaNoFragment4.viewModel.isAuthor()
                        // option!! throws if CharClasses.option is still null at this point.
                        val nightMode: Boolean = CharClasses.option!!.theme.isDark
                        val commentListDialogFragment = CommentListDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("type", 5)
                        bundle.putInt("book_id", bookId)
                        bundle.putInt("chapter_id", chapterId3)
                        bundle.putInt("chapter_code", chapterCode)
                        bundle.putInt("index_of_paragraph", clickedCommentParagraphIndex)
                        bundle.putBoolean("night_mode", nightMode)
                        bundle.putBoolean("isAuthor", chapterAutoBought)
                        bundle.putString("paragraph_content", textOfParagraph)
                        bundle.putString("source_page", "paragraph_comment")
                        commentListDialogFragment.arguments = bundle
                        // Both listeners are WelvaNoCallbacks on the same fragment, built with 8
                        // and 9 respectively.
                        commentListDialogFragment.loadingView = WelvaNoCallbacks(welvaNoFragment4, 8)
                        commentListDialogFragment.bindingHelper = WelvaNoCallbacks(welvaNoFragment4, 9)
                        // The dialog is shown on the fragment's childFragmentManager under the tag
                        // CommentsListDialog.
                        commentListDialogFragment.show(welvaNoFragment4.childFragmentManager, "CommentsListDialog")
                        welvaNoFragment4.bookId.toString()
                        chapterId3.toString()
                        clickedCommentParagraphIndex.toString()
                    }
                    // The page is redrawn after either path so the new clickedCommentLine is
                    // shown.
                    readerView.refreshCurrentPage()
                    return true
                }
            }
            val tapX: Int = e.x.toInt()
            val tapY: Int = e.y.toInt()
            // pageRect!! throws if pageRect is null. Taps inside pageRect act as menu taps and
            // never turn the page; only taps outside it reach the page-turn zones.
            val pageRect = readerView.pageRect!!
            if (pageRect.contains(tapX, tapY)) {
                val menuAreaListener = readerView.menuAreaListener
                if (menuAreaListener != null) {
                    val welvaNoFragment5: WelvaNoFragment = (menuAreaListener as WelvaNoCallbacks).fragment
                    val binding: ReaderLayoutBinding = welvaNoFragment5.binding!!
                    // While the page view is animating, the menu tap is ignored and control falls
                    // through to the final return true.
                    if (!binding.readerPageView.isAnimating()) {
                        // During auto-reading, the tap hides the bottom bar instead of toggling
                        // the top bar.
                        if (welvaNoFragment5.mAutoReadingController.isRunning) {
                            welvaNoFragment5.hideBottomBar()
                            return true
                        }
                        welvaNoFragment5.toggleTopBar()
                        return true
                    }
                }
            } else if (readerView.currentPageView != null) {
                // Right side or bottom band: next page
                val x14: Float = e.x
                val y11: Float = e.y
                val viewWidth: Int = readerView.viewWidth
                // Next-page zone: the right quarter, or x at least a quarter of the width with y
                // in the bottom quarter. Example at 1080x1920: x>=810, or x>=270 with y>=1440.
                if (x14 >= viewWidth * 3 / 4.0f || (x14 >= viewWidth / 4.0f && y11 >= readerView.viewHeight * 3 / 4.0f)) {
                    // Taps during a settle-back (drag state 256) do not turn the page.
                    if ((readerView.pageStateFlags and 1792) != 256) {
                        // If handleReachEnding returns true, the tap ends here and
                        // scrollToNextChapter is not called.
                        if (readerView.handleReachEnding()) {
                            return true
                        }
                        readerView.scrollToNextChapter()
                        return true
                    }
                }
                // Left side or top band: previous page
                val x15: Float = e.x
                val y12: Float = e.y
                val viewWidth2: Int = readerView.viewWidth
                val quarterWidth: Float = viewWidth2 / 4.0f
                // Previous-page zone: the left quarter, or x up to three quarters with y below a
                // quarter of the height. Example at 1080x1920: x<=270, or x<=810 with y<480. A tap
                // in both zones is taken by the next-page check first.
                if (x15 <= quarterWidth || (x15 <= viewWidth2 * 3 / 4.0f && y12 < readerView.viewHeight / 4.0f)) {
                    if ((readerView.pageStateFlags and 1792) != 256) {
                        val currentPageView19: PageView = readerView.currentPageView!!
                        val pageIndex: Int = currentPageView19.currentPageItem.index
                        readerView.getMPreChapterItem().toString()
                        // At the start of the book, the tap is consumed without moving anything.
                        if (!readerView.isAtBookStart()) {
                            readerView.scrollToPreviousChapter()
                        }
                    }
                }
            }
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        /* waits on WelvaNoFragment, ReaderEventListener (WelvaNoCallbacks), the comment dialogs
        val readerView: ReaderView = this.readerView
        if (readerView.currentPageView != null) {
            val currentPageView2: PageView = readerView.currentPageView!!
            val pageX: Float = e.x - readerView.mLayout.settings.pageMarginLeft()
            val pageY: Float = e.y - readerView.mLayout.settings.pageMarginBottom() * 2 -
                    readerView.mLayout.paints.infoFontHeight() - readerView.mLayout.settings.pageMarginTop()
            // Only presses inside the page content open the tooltip.
            if (currentPageView2.containsPoint(pageX, pageY)) {
                val listener = readerView.readerEventListener!!
                val currentPageView3: PageView = readerView.currentPageView!!
                val selectionText: String = currentPageView3.selectionText
                val currentPageView4: PageView = readerView.currentPageView!!
                val chapterId: Int = currentPageView4.currentPageItem.chapterId
                e.x
                val y2: Float = e.y
                val currentPageView5: PageView = readerView.currentPageView!!
                val selectedParagraph: Int = currentPageView5.selectedParagraph
                val currentPageView6: PageView = readerView.currentPageView!!
                currentPageView6.paragraphEdited
                val welvaNoFragment: WelvaNoFragment = (listener as WelvaNoCallbacks).fragment
                // The stored selection is cleared again by the next onDown.
                welvaNoFragment.chapterTitle = selectionText
                // Below 150dp from the top, the tooltip is placed 72dp above the press; nearer the
                // top it goes 36dp below. Example at density 2: y=600px gives 600-144=456px.
                if (y2 > CommonUtils.dpToPixelsFloat(150.0f)) {
                    welvaNoFragment.showReaderTooltip(true, y2 - CommonUtils.dpToPixelsFloat(72.0f), selectedParagraph, selectionText.trim())
                } else {
                    welvaNoFragment.showReaderTooltip(false, CommonUtils.dpToPixelsFloat(36.0f) + y2, selectedParagraph, selectionText.trim())
                }
                readerView.refreshCurrentPage()
            }
        }
        */
    }

    /**
     * distanceX and distanceY are not used. The offsets are the whole movement from e1 to e2, and
     * a null e1 counts as 0, which makes the offsets equal to e2's own coordinates.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val readerView: ReaderView = this.readerView
        // nextPages is read once, at the start of the move.
        val mNextPages = readerView.nextPages
        if (!readerView.hasPendingFlag && readerView.currentPageView != null) {
            val currentPageView: PageView = readerView.currentPageView!!
            // As with a tap, a drag first clears a pending comment mark and does nothing else.
            if (currentPageView.pendingCommentIndex >= 0) {
                val currentPageView2: PageView = readerView.currentPageView!!
                currentPageView2.pendingCommentIndex = -1
                readerView.refreshCurrentPage()
                return true
            }
            // Moves are ignored while the settle-back scroller runs.
            if ((readerView.pageStateFlags and 1792) != 256) {
                readerView.scrollOffsetX = (e2.x - (e1?.x ?: 0.0f)).toInt()
                val mScrollOffsetY: Int = (e2.y - (e1?.y ?: 0.0f)).toInt()
                readerView.scrollOffsetY = mScrollOffsetY
                // The direction is fixed only while it is undecided (64), so later moves in the
                // same gesture keep it. Example: a drag from x=500 to x=620 gives offset 120 > 0,
                // so the direction becomes 16 and the previous page view is made visible.
                // ScrollUpTransition uses the vertical offset instead.
                if ((readerView.pageStateFlags and 112) == 64) {
                    // Decide the drag direction on the first move
                    val towardsPrevious: Boolean = if (readerView.animRender is ScrollUpTransition) {
                        mScrollOffsetY > 0
                    } else {
                        readerView.scrollOffsetX > 0
                    }
                    if (towardsPrevious) {
                        val view: View? = readerView.getPreviousPageView()
                        if (view != null) {
                            view.visibility = View.VISIBLE
                        }
                        readerView.setPageStateBits(16, 112)
                    } else {
                        readerView.setPageStateBits(32, 112)
                    }
                }
                val pageStateFlags: Int = readerView.pageStateFlags and 112
                if (pageStateFlags == 16) {
                    // An early return here skips setting the drag state to 1024. The state stays
                    // 512, and onFling will not start a settle-back.
                    if ((!readerView.hasPreviousPageInChapter() && readerView.prePages.isEmpty()) || readerView.isAtBookStart()) {
                        return true
                    }
                    // Offsets are clamped from below at minus getDuration(). Example: with
                    // getDuration() 1080, an offset of 120 stays 120, while a reversed drag of
                    // -1500 becomes -1080.
                    readerView.pageScrollX = Math.max(readerView.scrollOffsetX, -readerView.animRender.getDuration())
                    readerView.pageScrollY = Math.max(readerView.scrollOffsetY, -readerView.animRender.getDuration())
                    readerView.animRender.apply(readerView.getPreviousPageView(), readerView.currentPageView, readerView.pageScrollX.toFloat(), readerView.pageScrollY.toFloat(), readerView.viewWidth, readerView.viewHeight)
                    readerView.updateScrollProgress(null)
                }
                if (pageStateFlags == 32) {
                    if ((!readerView.hasNextPageInChapter() && mNextPages.isEmpty()) || readerView.handleReachEnding()) {
                        return true
                    }
                    val viewWidth: Int = readerView.viewWidth
                    // pageScrollX is the width plus the (negative) offset, capped at the width.
                    // Example at width 1080: a leftward drag of 300 gives 780, and a reversed drag
                    // of +100 is capped at 1080.
                    readerView.pageScrollX = Math.min(readerView.scrollOffsetX + viewWidth, viewWidth)
                    val viewHeight: Int = readerView.viewHeight
                    readerView.pageScrollY = Math.min(readerView.scrollOffsetY + viewHeight, viewHeight)
                    // firstOrNull passes null to animRender when nextPages is empty but
                    // hasNextPageInChapter is true.
                    readerView.animRender.apply(readerView.currentPageView, mNextPages.firstOrNull(), readerView.pageScrollX.toFloat(), readerView.pageScrollY.toFloat(), readerView.viewWidth, readerView.viewHeight)
                    readerView.updateScrollProgress(null)
                }
                // The state becomes 1024 only when neither direction branch returned early.
                // onFling relies on this value to start a settle-back.
                readerView.setPageStateBits(1024, 1792)
                return true
            }
        }
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val readerView: ReaderView = this.readerView
        if (!readerView.hasPendingFlag && readerView.currentPageView != null) {
            if ((readerView.pageStateFlags and 1792) != 256) {
                readerView.scrollOffsetX = (e2.x - (e1?.x ?: 0.0f)).toInt()
                readerView.scrollOffsetY = (e2.y - (e1?.y ?: 0.0f)).toInt()
                if ((readerView.pageStateFlags and 112) == 32) {
                    // When handleReachEnding returns true, the fling does nothing more and returns
                    // true at the end.
                    if (!readerView.handleReachEnding()) {
                        // Forward fling: the page turns when more than half the page has been
                        // dragged (pageScrollX below half the width) or the leftward speed exceeds
                        // the minimum fling velocity. Vertical transitions use two thirds of the
                        // height and velocityY instead. Example: width 1080, pageScrollX 600 and
                        // velocityX -200 against a minimum of 300 does not turn.
                        var turnPage: Boolean = readerView.pageScrollX < readerView.viewWidth / 2.0f ||
                                -velocityX > ReaderView.readMinFlingVelocity(readerView)
                        var canSettleBack: Boolean = readerView.pageScrollX < readerView.viewWidth
                        if (readerView.animRender is ScrollUpTransition) {
                            turnPage = readerView.pageScrollY < readerView.viewHeight / 3.0f * 2 ||
                                    -velocityY > ReaderView.readMinFlingVelocity(readerView)
                            canSettleBack = readerView.pageScrollY < readerView.viewHeight
                        }
                        if (turnPage) {
                            readerView.scrollToNextChapter()
                            return true
                        }
                        if (canSettleBack && (readerView.pageStateFlags and 1792) == 1024) {
                            // Progress is set to 0 before the state becomes 256. A touch during
                            // the animation then reaches onDown, which stops the scroller and
                            // snaps progress to 1.0f.
                            readerView.updateScrollProgress(0.0f)
                            readerView.setPageStateBits(256, 1792)
                            readerView.setPageStateBits(64, 112)
                            val scroller: OverScroller = ReaderView.readScroller(readerView)
                            val viewWidth: Int = readerView.viewWidth
                            val scrollOffsetX: Int = readerView.scrollOffsetX
                            val viewHeight: Int = readerView.viewHeight
                            val scrollOffsetY: Int = readerView.scrollOffsetY
                            // The scroller starts at the current position (size plus offset) and
                            // moves back by the offset over 400 ms, ending at the full width and
                            // height. Example: offset -480 at width 1080 runs from 600 to 1080.
                            scroller.startScroll(viewWidth + scrollOffsetX, viewHeight + scrollOffsetY, -scrollOffsetX, -scrollOffsetY, 400)
                            // postInvalidate schedules a redraw so the view can pick up the
                            // running scroller.
                            readerView.postInvalidate()
                            return true
                        }
                    }
                } else if (!readerView.isAtBookStart()) {
                    // Any direction other than 32 is handled as a backward fling, unless the book
                    // start has been reached. The page turns past half the width or on a rightward
                    // speed above the minimum. Vertical transitions use a third of the height.
                    var turnPage: Boolean = readerView.pageScrollX > readerView.viewWidth / 2.0f ||
                            velocityX > ReaderView.readMinFlingVelocity(readerView)
                    var canSettleBack: Boolean = readerView.pageScrollX > -readerView.animRender.getDuration()
                    if (readerView.animRender is ScrollUpTransition) {
                        turnPage = readerView.pageScrollY > readerView.viewHeight / 3.0f ||
                                velocityY > ReaderView.readMinFlingVelocity(readerView)
                        canSettleBack = readerView.pageScrollY > -readerView.animRender.getDuration()
                    }
                    if (turnPage) {
                        readerView.scrollToPreviousChapter()
                        return true
                    }
                    // The settle-back runs from the current offset to minus getDuration() on both
                    // axes. Example: offset 300 with getDuration() 1080 moves by -1380 and ends at
                    // -1080. It only starts from the dragging state 1024.
                    if (canSettleBack && (readerView.pageStateFlags and 1792) == 1024) {
                        readerView.updateScrollProgress(0.0f)
                        readerView.setPageStateBits(256, 1792)
                        readerView.setPageStateBits(64, 112)
                        val scroller: OverScroller = ReaderView.readScroller(readerView)
                        val scrollOffsetX: Int = readerView.scrollOffsetX
                        scroller.startScroll(
                            scrollOffsetX,
                            readerView.scrollOffsetY,
                            -scrollOffsetX - readerView.animRender.getDuration(),
                            -readerView.scrollOffsetY - readerView.animRender.getDuration(),
                            400
                        )
                        readerView.postInvalidate()
                    }
                }
            }
        }
        return true
    }
}
