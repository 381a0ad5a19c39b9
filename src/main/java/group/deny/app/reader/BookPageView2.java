/*
 * Renders a paged book reader and turns touch input into page turns. onTouchEvent does its own
 * gesture recognition and calls the GestureHelper listener built in the constructor. Those
 * callbacks move stateFlags between a resting state, a finger-drag state and a scroller-driven
 * state, and record a turn direction. onDraw and computeScroll read these flags to choose which
 * bitmaps the PageAnimator draws and, when the scroller stops, to commit the page change. Three
 * ChapterData slots (previous, current, next) supply pages, drawn into backBitmap (the shown page)
 * and frontBitmap (the incoming page), which swap after each turn. Sizing, long press and the
 * page-limit checks dereference layout and callback, so both are expected to be set first.
 */
package group.deny.app.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;

import com.evbetor.app.common.config.FlipAnimation;

import group.deny.reader.config.OptionConfig;

import java.util.Iterator;
import java.util.List;

import reader.engine.page.core.ChapterData;
import reader.engine.page.core.GestureHelper;
import reader.engine.page.core.PageCallback;
import reader.engine.page.core.anim.CoverAnimator;
import reader.engine.page.core.anim.CurlAnimator;
import reader.engine.page.core.anim.PageAnimator;
import reader.engine.page.core.anim.SlideAnimator;
import reader.engine.text.layout.ReaderLayout;
import reader.engine.text.model.TextLine;
import reader.engine.text.model.TextPage;
import reader.engine.text.model.TextSpan;

import app.model.BookInfo;

/**
 * 阅读器 View。该类负责反映当前制定的页面内容，处理基础的交互操作。
 */
public class BookPageView2 extends View implements OptionConfig.OptionObserver {

    public static int FLIP_DURATION = 400;

    /**
     * Direction bits 16, 32 and 64 give DIRECTION_MASK 112 (0x70). Every write goes through
     * setStateFlags or applyStateFlags with that mask and a single flag, so one direction is held
     * at a time. DRAG means no page change is pending: it is set at rest and for a scroller run
     * that returns the page to its place.
     */
    public static int DIRECTION_PREV_FLAG = 1 << 4;
    public static int DIRECTION_NEXT_FLAG = 1 << 5;
    public static int DIRECTION_DRAG_FLAG = 1 << 6;
    public static int DIRECTION_MASK = DIRECTION_PREV_FLAG | DIRECTION_NEXT_FLAG | DIRECTION_DRAG_FLAG;

    /**
     * State bits are 256 (SCROLLING), 512 (FLIPPING) and 1024 (ANIMATING), so STATE_MASK is 1792
     * (0x700). FLIPPING is the resting state, set by the constructor, onDown and computeScroll.
     * ANIMATING is set by onScroll while the finger drags the page. SCROLLING is set whenever the
     * OverScroller starts, and only computeScroll moves the view out of it.
     */
    public static int STATE_ANIMATING = 1 << 10;
    public static int STATE_SCROLLING = 1 << 8;
    public static int STATE_FLIPPING = 1 << 9;
    public static int STATE_MASK = STATE_ANIMATING | STATE_SCROLLING | STATE_FLIPPING;

    /**
     * Holds one state and one direction; readers mask with STATE_MASK or DIRECTION_MASK and
     * compare for equality.
     */
    public int stateFlags = 0;

    /**
     * Measured size, stored by onMeasure; the tap zones, menu area, flip thresholds and scroller
     * targets are all derived from these.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Position handed to the PageAnimator. A next-page drag keeps scrollX at or below viewWidth,
     * falling toward 0; a previous-page drag keeps it at or above -pageAnimator.getSize(). Both
     * return to 0 when a scroller run ends.
     */
    public float scrollX;
    public float scrollY;

    /**
     * Finger displacement from the down event in whole pixels (current minus down). It is reset to
     * 0 on each down, so a tap-started flip begins exactly at the page edge.
     */
    public int scrollDx;
    public int scrollDy;

    /**
     * Centre rectangle set by onMeasure; a single tap inside it goes to menuAreaClickListener
     * before any flip zone is tested.
     */
    public Rect menuArea;

    /**
     * Cover image passed to the cover item when a cover page is drawn; it is read at draw time,
     * not when the drawer is installed.
     */
    public Bitmap coverBitmap;
    public PageCallback callback;
    /**
     * Neighbouring chapters, either of which may be null. A turn first moves within currentPage's
     * own pages and falls back to a neighbour only at a chapter edge, after which the three slots
     * rotate.
     */
    public ChapterData previousPage;
    public ChapterData currentPage;
    public ChapterData nextPage;
    /**
     * backBitmap holds the page on screen and frontBitmap the page being turned to. computeScroll
     * swaps them after a committed turn, so the new page becomes backBitmap without being redrawn.
     */
    public Bitmap backBitmap;
    public Bitmap frontBitmap;
    public float battery;
    /**
     * Draws the turn for the current scroll position; getSize() sets how far past zero a turn
     * runs. It defaults to SlideAnimator and setAnimatorRender replaces it.
     */
    public PageAnimator pageAnimator;

    public CoverItem coverItem;
    /** 背景 */
    public Bitmap backgroundBitmap;

    public MenuAreaClickListener menuAreaClickListener;
    /**
     * After onSizeChanged this canvas draws into backgroundBitmap, which is where onChanged paints
     * the theme background.
     */
    public Canvas canvas = new Canvas();
    public ReaderLayout layout;
    public GestureHelper gestureDetector;
    public ReaderEventListener readerEventListener;
    /**
     * Runs page-turn animations; computeScroll reads its position while the state is SCROLLING.
     */
    public OverScroller scroller;
    /**
     * Compared in onFling against the per-second velocities that onTouchEvent passes in.
     */
    public int flingMinVelocity;

    public BookPageView2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Starts at rest: FLIPPING with DRAG direction, so onDraw shows backBitmap alone.
        this.setStateFlags(STATE_FLIPPING, STATE_MASK);
        this.setStateFlags(DIRECTION_DRAG_FLAG, DIRECTION_MASK);
        this.menuArea = new Rect();
        this.gestureDetector = new GestureHelper(this.getContext(), new GestureHelper.GestureListener() {
            // Runs on every first touch-down. It notifies onFlipStarted and clears the
            // displacement left by the previous gesture.
            @Override
            public boolean onDown(MotionEvent event) {
                ReaderEventListener readerEventListener = BookPageView2.this.readerEventListener;
                if (readerEventListener != null) {
                    readerEventListener.onFlipStarted();
                }
                // A touch during a scroller run stops the scroller, and the state stays SCROLLING.
                // The next computeScroll then finds the scroller finished and commits or cancels
                // that turn at once.
                if ((BookPageView2.this.stateFlags & STATE_MASK) == STATE_SCROLLING) {
                    BookPageView2.this.scroller.forceFinished(true);
                } else {
                    // Otherwise the gesture starts from rest with no direction chosen; onScroll
                    // picks one on the first move.
                    BookPageView2.applyStateFlags(BookPageView2.this, DIRECTION_DRAG_FLAG, DIRECTION_MASK);
                    BookPageView2.applyStateFlags(BookPageView2.this, STATE_FLIPPING, STATE_MASK);
                }

                BookPageView2.this.scrollDx = 0;
                BookPageView2.this.scrollDy = 0;
                return true;
            }

            // Called on lift after a drag. Its distanceX and distanceY receive the x and y
            // velocities in pixels per second computed by onTouchEvent. It either completes the
            // turn through flipToNext or flipToPrevious, or starts a 400 ms run back to the
            // resting position with DRAG direction, after which computeScroll changes no page.
            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
                // A turn that the scroller is already running ignores the fling.
                if ((BookPageView2.this.stateFlags & STATE_MASK) == STATE_SCROLLING) {
                    return true;
                }
                // Displacement is recomputed from the down event because it sets the start point
                // of the return run.
                BookPageView2.this.scrollDx = (int) (motionEvent1.getX() - motionEvent.getX());
                BookPageView2.this.scrollDy = (int) (motionEvent1.getY() - motionEvent.getY());
                boolean isFlip;
                boolean canRestore;
                int startX;
                int startY;
                int dx;
                int dy;
                // Any direction other than NEXT, including DRAG, takes the previous-page branch.
                if ((BookPageView2.this.stateFlags & DIRECTION_MASK) == DIRECTION_NEXT_FLAG) {
                    if (BookPageView2.this.isAtLastPage()) {
                        return true;
                    }
                    // The turn completes when the page is dragged past the middle or flung left
                    // fast enough. Example at width 1080: scrollX 500 is below 540, so it
                    // completes; scrollX 900 completes only if the x velocity is below
                    // -flingMinVelocity.
                    isFlip = BookPageView2.this.scrollX < BookPageView2.this.viewWidth / 2.0F || -distanceX > BookPageView2.this.flingMinVelocity;
                    canRestore = BookPageView2.this.scrollX < BookPageView2.this.viewWidth;
                    if (BookPageView2.this.pageAnimator instanceof CurlAnimator) {
                        // Curl turns are judged on the vertical axis instead, at two thirds of the
                        // height: at 1920 px, scrollY must be below 1280.
                        isFlip = BookPageView2.this.scrollY < BookPageView2.this.viewHeight / 3.0F * 2.0F || -distanceY > BookPageView2.this.flingMinVelocity;
                        canRestore = BookPageView2.this.scrollY < BookPageView2.this.viewHeight;
                    }

                    if (isFlip) {
                        BookPageView2.this.flipToNext();
                        return true;
                    }
                    // Nothing is animated when the page already sits at its resting edge or when
                    // onScroll never reached ANIMATING; the state then stays as onDown left it.
                    if (!canRestore || (BookPageView2.this.stateFlags & STATE_MASK) != STATE_ANIMATING) {
                        return true;
                    }
                    // Returns the page to rest: SCROLLING with DRAG, so computeScroll changes no
                    // page and onDraw picks the side from the sign of the drag.
                    BookPageView2.applyStateFlags(BookPageView2.this, STATE_SCROLLING, STATE_MASK);
                    BookPageView2.applyStateFlags(BookPageView2.this, DIRECTION_DRAG_FLAG, DIRECTION_MASK);
                    // Scrolls from where onScroll left the page back by the displacement. Example
                    // at width 1080 with scrollDx -300: starts at x 780 and moves +300 to 1080.
                    startX = BookPageView2.this.viewWidth + BookPageView2.this.scrollDx;
                    startY = BookPageView2.this.viewHeight + BookPageView2.this.scrollDy;
                    dx = -BookPageView2.this.scrollDx;
                    dy = -BookPageView2.this.scrollDy;
                } else {
                    if (BookPageView2.this.isAtFirstPage()) {
                        return true;
                    }
                    // Mirror test for a previous turn: it completes past the middle (scrollX above
                    // 540 at width 1080) or on a rightward fling faster than flingMinVelocity.
                    // Curl uses one third of the height.
                    isFlip = BookPageView2.this.scrollX > BookPageView2.this.viewWidth / 2.0F || distanceX > BookPageView2.this.flingMinVelocity;
                    canRestore = BookPageView2.this.scrollX > -BookPageView2.this.pageAnimator.getSize();
                    if (BookPageView2.this.pageAnimator instanceof CurlAnimator) {
                        isFlip = BookPageView2.this.scrollY > BookPageView2.this.viewHeight / 3.0F || distanceY > BookPageView2.this.flingMinVelocity;
                        canRestore = BookPageView2.this.scrollY > -BookPageView2.this.pageAnimator.getSize();
                    }

                    if (isFlip) {
                        BookPageView2.this.flipToPrevious();
                        return true;
                    }
                    if (!canRestore || (BookPageView2.this.stateFlags & STATE_MASK) != STATE_ANIMATING) {
                        return true;
                    }
                    BookPageView2.applyStateFlags(BookPageView2.this, STATE_SCROLLING, STATE_MASK);
                    BookPageView2.applyStateFlags(BookPageView2.this, DIRECTION_DRAG_FLAG, DIRECTION_MASK);
                    // Scrolls from the dragged offset back to -getSize(), the same lower bound
                    // onScroll clamps to. Example with scrollDx 300 and size 20: starts at 300 and
                    // moves -320 to end at -20.
                    startX = BookPageView2.this.scrollDx;
                    startY = BookPageView2.this.scrollDy;
                    dx = -startX - BookPageView2.this.pageAnimator.getSize();
                    dy = -BookPageView2.this.scrollDy - BookPageView2.this.pageAnimator.getSize();
                }
                // Both axes scroll together for 400 ms; computeScroll copies the positions into
                // scrollX and scrollY on each frame.
                BookPageView2.this.scroller.startScroll(startX, startY, dx, dy, 400);
                BookPageView2.this.postInvalidate();
                return true;
            }

            // Selects the text line under a long press on a text page and reports its text
            // together with the raw touch point. A press that hits no line keeps any earlier
            // selection, and that selection is reported again.
            @Override
            public void onLongPress(MotionEvent event) {
                ChapterData data = BookPageView2.this.currentPage;
                // Converts the touch into page content coordinates: x minus the left padding; y
                // minus twice the top padding, the header height and the top offset.
                float x = event.getX() - BookPageView2.this.layout.config.getPaddingLeft();
                float y = event.getY() - BookPageView2.this.layout.config.getPaddingTop() * 2
                        - BookPageView2.this.layout.header.getHeight() - BookPageView2.this.layout.config.getTopOffset();
                // Only pages of type 0 are hit-tested; other page types leave touchedLine null.
                TextPage page = data.pages.get(data.pageIndex);
                TextLine touchedLine = null;
                if (page.type == 0) {
                    // binary search for the last line whose top is not below the touch point
                    int high = page.lines.size();
                    int low = 0;
                    while (high - low > 1) {
                        int mid = (high + low) / 2;
                        if (page.lines.get(mid).top > y) {
                            high = mid;
                            continue;
                        }
                        low = mid;
                    }
                    TextLine line = page.lines.get(low);
                    float left;
                    // The hit box is lineHeight tall from the line top. Fixed-width lines use
                    // their own width; other lines extend from their left edge to the chapter
                    // content width.
                    if (new RectF(left = line.left, line.top, line.fixedWidth ? line.width + left : data.contentWidth,
                            data.lineHeight + line.top).contains(x, y)) {
                        touchedLine = line;
                    }
                }

                if (touchedLine != null) {
                    data.selectedLine = touchedLine.index;
                }

                // selectedLine below 0 means nothing is selected, so a missed press with no
                // earlier selection does nothing.
                if (data.selectedLine >= 0) {
                    ReaderEventListener listener = BookPageView2.this.readerEventListener;
                    ChapterData current = BookPageView2.this.currentPage;
                    StringBuilder builder = new StringBuilder();
                    if (current.hasSelection()) {
                        // Every line on the current page that carries the selected index adds its
                        // span texts in page order, joined with no separator.
                        for (TextLine line : current.pages.get(current.pageIndex).lines) {
                            if (line.index == current.selectedLine) {
                                Iterator<TextSpan> it = line.spans.iterator();
                                while (it.hasNext()) {
                                    builder.append(it.next().text);
                                }
                            }
                        }
                    }

                    String text = builder.toString();
                    listener.onTextSelected(text, BookPageView2.this.currentPage.chapterId, event.getX(), event.getY());
                    // Redraws only if the chapter flags needsRedraw, then invalidates.
                    BookPageView2.this.refreshPage();
                }
            }

            // Called on each move once the finger leaves the tap region. On the first call of a
            // gesture it picks the direction and renders the incoming page into frontBitmap. It
            // then clamps the position and enters ANIMATING so onDraw follows the finger. Position
            // comes from the two events; distanceX and distanceY are not read.
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
                // A drag while text is selected only clears the selection, and the page does not
                // move for this event.
                if (BookPageView2.this.currentPage.hasSelection()) {
                    BookPageView2.this.currentPage.selectedLine = -1;
                    BookPageView2.this.refreshPage();
                    return true;
                } else if ((BookPageView2.this.stateFlags & STATE_MASK) == STATE_SCROLLING) {
                    return true;
                } else {
                    BookPageView2.this.scrollDx = (int) (motionEvent1.getX() - motionEvent.getX());
                    BookPageView2.this.scrollDy = (int) (motionEvent1.getY() - motionEvent.getY());
                    // The direction is fixed once per gesture. While DRAG, a rightward move
                    // (downward for curl) means the previous page; reversing the drag later keeps
                    // the first choice.
                    if ((BookPageView2.this.stateFlags & DIRECTION_MASK) == DIRECTION_DRAG_FLAG) {
                        boolean flag = BookPageView2.this.scrollDx > 0;
                        if (BookPageView2.this.pageAnimator instanceof CurlAnimator) {
                            flag = BookPageView2.this.scrollDy > 0;
                        }

                        if (flag) {
                            BookPageView2.this.preparePreviousPage();
                            BookPageView2.applyStateFlags(BookPageView2.this, DIRECTION_PREV_FLAG, DIRECTION_MASK);
                        } else {
                            BookPageView2.this.prepareNextPage();
                            BookPageView2.applyStateFlags(BookPageView2.this, DIRECTION_NEXT_FLAG, DIRECTION_MASK);
                        }
                    }

                    label55:
                    {
                        // With no earlier page, either in the chapter or in a loaded previous
                        // chapter, the move is ignored and ANIMATING is never set, so onFling
                        // later animates nothing.
                        if ((BookPageView2.this.stateFlags & DIRECTION_MASK) == DIRECTION_PREV_FLAG) {
                            if (!BookPageView2.this.currentPage.hasPrevPage() && BookPageView2.this.previousPage == null) {
                                return true;
                            }

                            // scrollX follows the finger but never drops below -getSize(); for
                            // example, size 20 with scrollDx -50 gives -20.
                            if (!BookPageView2.this.isAtFirstPage()) {
                                BookPageView2.this.scrollX = (float) Math.max(BookPageView2.this.scrollDx, -BookPageView2.this.pageAnimator.getSize());
                                BookPageView2.this.scrollY = (float) Math.max(BookPageView2.this.scrollDy, -BookPageView2.this.pageAnimator.getSize());
                                break label55;
                            }

                            return true;
                        }

                        if ((BookPageView2.this.stateFlags & DIRECTION_MASK) == DIRECTION_NEXT_FLAG) {
                            if (!BookPageView2.this.currentPage.hasNextPage() && BookPageView2.this.nextPage == null) {
                                return true;
                            }

                            if (!BookPageView2.this.isAtLastPage()) {
                                // scrollX starts at viewWidth and falls as the finger moves left,
                                // capped at viewWidth. At width 1080, scrollDx -200 gives 880 and
                                // scrollDx +50 gives 1080.
                                BookPageView2.this.scrollX = (float) Math.min(BookPageView2.this.scrollDx + BookPageView2.this.viewWidth, BookPageView2.this.viewWidth);
                                BookPageView2.this.scrollY = (float) Math.min(BookPageView2.this.scrollDy + BookPageView2.this.viewHeight, BookPageView2.this.viewHeight);
                                break label55;
                            }

                            return true;
                        }
                    }

                    // Reached only after a position was set; onDraw then draws the turn in
                    // progress.
                    BookPageView2.applyStateFlags(BookPageView2.this, STATE_ANIMATING, STATE_MASK);
                    BookPageView2.this.invalidate();
                    return true;
                }
            }

            // A tap clears a selection first, then opens the menu if it lands inside menuArea, and
            // only then turns the page according to its screen zone.
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if (BookPageView2.this.currentPage.hasSelection()) {
                    BookPageView2.this.currentPage.selectedLine = -1;
                    BookPageView2.this.refreshPage();
                    return true;
                }
                boolean inMenuArea = BookPageView2.this.menuArea.contains((int) motionEvent.getX(), (int) motionEvent.getY());
                if (inMenuArea) {
                    MenuAreaClickListener listener = BookPageView2.this.menuAreaClickListener;
                    if (listener != null) {
                        listener.onClick();
                    }

                    return true;
                }

                float x = motionEvent.getX();
                float y = motionEvent.getY();
                int width = BookPageView2.this.viewWidth;
                // The next zone is the right quarter, or the bottom quarter to the right of the
                // left quarter. At 1080x1920 that means x >= 810, or x >= 270 with y >= 1440.
                boolean isNextPageArea = x >= width * 3 / 4.0F || x >= width / 4.0F && y >= BookPageView2.this.viewHeight * 3 / 4.0F;
                // Taps are ignored while the scroller runs. The incoming page is drawn into
                // frontBitmap before the scroller starts, so the first animated frame already has
                // it.
                if (isNextPageArea && (BookPageView2.this.stateFlags & STATE_MASK) != STATE_SCROLLING) {
                    if (BookPageView2.this.isAtLastPage()) {
                        return true;
                    }
                    BookPageView2.this.prepareNextPage();
                    BookPageView2.this.flipToNext();
                    return true;
                }

                float quarter = width / 4.0F;
                // Previous zone is x <= width/4, or x <= 3/4 width with y < height/4. Example at
                // 1080x1920: x <= 270, or x <= 810 with y < 480. A tap in no zone does nothing.
                boolean isPrevPageArea = x <= quarter || x <= width * 3 / 4.0F && y < BookPageView2.this.viewHeight / 4.0F;
                if (isPrevPageArea && (BookPageView2.this.stateFlags & STATE_MASK) != STATE_SCROLLING) {
                    if (BookPageView2.this.isAtFirstPage()) {
                        return true;
                    }
                    // Same order for a previous turn: the page before is rendered into
                    // frontBitmap, then the scroller starts.
                    BookPageView2.this.preparePreviousPage();
                    BookPageView2.this.flipToPrevious();
                }
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }
        });
        // The DecelerateInterpolator slows each page-turn run toward its end.
        this.scroller = new OverScroller(this.getContext(), new DecelerateInterpolator(1.25F));
        this.flingMinVelocity = ViewConfiguration.get(this.getContext()).getScaledMinimumFlingVelocity();
        ((GestureHelper.GestureState) this.gestureDetector.state).longpressEnabled = true;
        // Slide is the default until setAnimatorRender runs.
        this.pageAnimator = new SlideAnimator();
    }

    /**
     * OptionObserver callback for option changes. drawBg repaints the theme background at layout
     * size into backgroundBitmap. initChapter binds the three chapter slots to layout, and
     * refreshView unbinds each one before binding it again. Afterwards the current page is redrawn
     * into backBitmap if it is flagged, and an invalidate is posted.
     */
    @Override
    public void onChanged(boolean drawBg, boolean initChapter, boolean refreshView) {
        if (drawBg) {
            OptionConfig config = this.layout.config;
            Context context = this.getContext();
            Drawable bg = config.theme.getBackgroundDrawable(context, false);
            bg.setBounds(0, 0, (int) this.layout.width, (int) this.layout.height);
            bg.draw(this.canvas);
        }

        if (initChapter || refreshView) {
            if (this.currentPage != null) {
                if (refreshView) {
                    this.currentPage.unbind(this.layout);
                }

                this.currentPage.bind(this.layout);
            }

            if (this.nextPage != null) {
                if (refreshView) {
                    this.nextPage.unbind(this.layout);
                }

                this.nextPage.bind(this.layout);
            }

            if (this.previousPage != null) {
                if (refreshView) {
                    this.previousPage.unbind(this.layout);
                }

                this.previousPage.bind(this.layout);
            }

            // After any rebinding, the stored battery level is applied again to every loaded
            // chapter.
            this.setBattery(this.battery);
        }

        ChapterData page = this.currentPage;
        if (page != null && page.needsRedraw) {
            page.drawPage(backgroundBitmap, backBitmap, layout);
        }
        this.postInvalidate();
    }

    /**
     * Drives a scroller run frame by frame. While the run continues, it copies the scroller
     * position into scrollX and scrollY. Once it ends, it commits the turn recorded in the
     * direction bits and returns to rest with both positions at 0.
     */
    @Override
    public void computeScroll() {
        if ((this.stateFlags & STATE_MASK) == STATE_SCROLLING) {
            float currentY;
            if (this.scroller.computeScrollOffset()) {
                this.scrollX = (float) this.scroller.getCurrX();
                currentY = (float) this.scroller.getCurrY();
            } else {
                int direction = this.stateFlags & DIRECTION_MASK;
                Bitmap swap;
                // A next turn moves one page within the chapter if it can. Otherwise it rotates
                // nextPage into currentPage, moves the old current into previousPage and empties
                // the next slot; with nextPage null nothing changes. Either move swaps the bitmaps
                // so that the page prepared in frontBitmap becomes backBitmap.
                if (direction == DIRECTION_NEXT_FLAG) {
                    if (this.currentPage.hasNextPage()) {
                        ChapterData data = this.currentPage;
                        data.pageIndex++;
                        data.loadPage();
                        swap = this.backBitmap;
                        this.backBitmap = this.frontBitmap;
                        this.frontBitmap = swap;
                        ReaderEventListener listener = this.readerEventListener;
                        if (listener != null) {
                            ChapterData current = this.currentPage;
                            listener.onPageChanged(current.pageIndex, current.getPageCount(), current.chapterId, current.getCharCount());
                        }
                    } else {
                        ChapterData next = this.nextPage;
                        if (next != null) {
                            this.previousPage = this.currentPage;
                            this.currentPage = next;
                            this.nextPage = null;
                            swap = this.backBitmap;
                            this.backBitmap = this.frontBitmap;
                            this.frontBitmap = swap;
                            ReaderEventListener listener = this.readerEventListener;
                            if (listener != null) {
                                // On entering a new chapter it reports page 0 of that chapter,
                                // then the chapter change, and then calls onPageSettled on the
                                // callback; of the four moves, only this one calls onPageSettled.
                                listener.onPageChanged(0, next.getPageCount(), this.currentPage.chapterId, this.currentPage.getCharCount());
                                this.readerEventListener.onChapterChanged(this.currentPage.chapterId);
                            }

                            PageCallback pageCallback = this.callback;
                            if (pageCallback != null) {
                                pageCallback.onPageSettled();
                            }
                        }
                    }
                } else if (direction == DIRECTION_PREV_FLAG) {
                    // A previous turn mirrors the next one: it steps back within the chapter, or
                    // rotates previousPage in and moves the old current into nextPage. It reports
                    // previous.pageIndex as it stands, which preparePreviousPage sets to that
                    // chapter's last page when it runs.
                    if (this.currentPage.hasPrevPage()) {
                        ChapterData data = this.currentPage;
                        data.pageIndex--;
                        data.loadPage();
                        swap = this.backBitmap;
                        this.backBitmap = this.frontBitmap;
                        this.frontBitmap = swap;
                        ReaderEventListener listener = this.readerEventListener;
                        if (listener != null) {
                            ChapterData current = this.currentPage;
                            listener.onPageChanged(current.pageIndex, current.getPageCount(), current.chapterId, current.getCharCount());
                        }
                    } else {
                        ChapterData previous = this.previousPage;
                        if (previous != null) {
                            this.nextPage = this.currentPage;
                            this.currentPage = previous;
                            this.previousPage = null;
                            swap = this.backBitmap;
                            this.backBitmap = this.frontBitmap;
                            this.frontBitmap = swap;
                            ReaderEventListener listener = this.readerEventListener;
                            if (listener != null) {
                                listener.onPageChanged(previous.pageIndex, previous.getPageCount(), this.currentPage.chapterId, this.currentPage.getCharCount());
                                this.readerEventListener.onChapterChanged(this.currentPage.chapterId);
                            }
                        }
                    }
                }

                // Every direction, including DRAG after a return run, ends here at rest; the
                // position is reset to 0 below.
                this.setStateFlags(STATE_FLIPPING, STATE_MASK);
                this.setStateFlags(DIRECTION_DRAG_FLAG, DIRECTION_MASK);
                currentY = 0.0F;
                this.scrollX = 0.0F;
            }

            this.scrollY = currentY;
            this.invalidate();
        }
    }

    /**
     * Renders the page that a next turn would show into frontBitmap, over backgroundBitmap. Within
     * the chapter only type 0 pages are drawn. At the chapter end, the next chapter, if loaded, is
     * seeked to offset 0 and its page drawn; with neither available, frontBitmap is left
     * untouched.
     */
    public final void prepareNextPage() {
        if (this.currentPage.hasNextPage()) {
            ChapterData data = this.currentPage;
            if (data.pages.get(data.pageIndex + 1).type == 0) {
                data.drawPageAt(this.backgroundBitmap, this.frontBitmap, data.pageIndex + 1, this.layout);
            }
        } else {
            ChapterData data = this.nextPage;
            if (data != null) {
                data.seekTo(0L);
                this.nextPage.drawPage(this.backgroundBitmap, this.frontBitmap, this.layout);
            }
        }
    }

    /**
     * Same as above for a previous turn. Type 0 pages are drawn at pageIndex - 1, and type 1 pages
     * through the chapter's drawer, which setBook installs for chapters with a cover. At the
     * chapter start, the previous chapter is moved to its last page (12 pages gives index 11) and
     * drawn.
     */
    public final void preparePreviousPage() {
        if (this.currentPage.hasPrevPage()) {
            ChapterData data = this.currentPage;
            int type = data.pages.get(data.pageIndex - 1).type;
            if (type == 0) {
                data.drawPageAt(this.backgroundBitmap, this.frontBitmap, data.pageIndex - 1, this.layout);
            } else if (type == 1) {
                // pages of this type are drawn by the chapter's own drawer
                ChapterData.PageDrawer drawer = data.drawer;
                if (drawer != null) {
                    drawer.draw(this.frontBitmap, this.layout);
                }
            }
        } else {
            ChapterData subData = this.previousPage;
            if (subData != null) {
                subData.setPageIndex(subData.getPageCount() - 1);
                this.previousPage.drawPage(this.backgroundBitmap, this.frontBitmap, this.layout);
            }
        }
    }

    /**
     * Absolute character position: the start offset of the current chapter entry plus the offset
     * within it, or 0 before a book is set.
     */
    public long getCurrentPosition() {
        ChapterData data = currentPage;
        if (data == null) {
            return 0;
        }
        return data.chapters.get(data.chapterIndex).startOffset + data.charOffset;
    }

    /**
     * Redraws the current page into backBitmap only when it is flagged, but always invalidates.
     */
    public void refreshPage() {
        ChapterData data = this.currentPage;
        if (data != null && data.needsRedraw) {
            data.drawPage(backgroundBitmap, backBitmap, layout);
        }
        this.invalidate();
    }

    /**
     * Makes book the only loaded chapter. A progress below 0 opens page 0; otherwise
     * seekTo(progress) picks the page. Neighbours are cleared, the page is drawn and onPageChanged
     * is sent. The stored battery level is applied first.
     */
    public void setBook(ChapterData book, long progress) {
        this.currentPage = book;
        book.updateBattery((int) battery, layout);
        if (book.hasCover) {
            // The cover drawer draws the cover item over backgroundBitmap into the bitmap it is
            // handed. coverItem and coverBitmap are read when it runs, so later setters take
            // effect.
            this.currentPage.drawer = (bitmap, pageLayout) -> coverItem.draw2(backgroundBitmap, bitmap, coverBitmap, layout);
        }

        if (progress < 0) {
            this.currentPage.setPageIndex(0);
        } else {
            this.currentPage.seekTo(progress);
        }

        this.previousPage = null;
        this.nextPage = null;
        this.refreshPage();
        ReaderEventListener listener = this.readerEventListener;
        if (listener != null) {
            ChapterData current = this.currentPage;
            listener.onPageChanged(current.pageIndex, current.getPageCount(), current.chapterId, current.getCharCount());
        }
    }

    /**
     * Picks what the animator draws from the flags. 0x700 is STATE_MASK and 0x70 is
     * DIRECTION_MASK, so 1024, 512 and 256 are ANIMATING, FLIPPING and SCROLLING. At rest only
     * backBitmap is drawn; otherwise previous turns pass backBitmap then frontBitmap, and next
     * turns pass them the other way round.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int stateFlag = stateFlags & 0x700;
        if (stateFlag == 1024) {
            if (((stateFlags & 0x70) == DIRECTION_PREV_FLAG)) {
                pageAnimator.draw(canvas, this.backBitmap, this.frontBitmap, this.scrollX, this.scrollY, true);
            } else if (((stateFlags & 0x70) == DIRECTION_NEXT_FLAG)) {
                pageAnimator.draw(canvas, this.frontBitmap, this.backBitmap, this.scrollX, this.scrollY, true);
            }
        }
        if (stateFlag == 512) {
            pageAnimator.draw(canvas, this.backBitmap, null, this.scrollX, this.scrollY, false);
        }
        if (stateFlag == 256 && ((stateFlags & 0x70) == DIRECTION_PREV_FLAG)) {
            pageAnimator.draw(canvas, this.backBitmap, this.frontBitmap, this.scrollX, this.scrollY, true);
        }
        if (stateFlag == 256 && ((stateFlags & 0x70) == DIRECTION_NEXT_FLAG)) {
            pageAnimator.draw(canvas, this.frontBitmap, this.backBitmap, this.scrollX, this.scrollY, true);
        }
        // A return run has no turn direction, so the side comes from the sign of the drag: a
        // positive scrollDx (scrollDy for curl) is drawn as a previous turn.
        if (stateFlag == 256 && ((stateFlags & 0x70) == DIRECTION_DRAG_FLAG)) {
            if (pageAnimator instanceof CurlAnimator ? scrollDy > 0 : scrollDx > 0) {
                pageAnimator.draw(canvas, this.backBitmap, this.frontBitmap, this.scrollX, this.scrollY, true);
            } else {
                pageAnimator.draw(canvas, this.frontBitmap, this.backBitmap, this.scrollX, this.scrollY, true);
            }
        }
    }

    /**
     * Allocates three RGB_565 bitmaps of the new size (shown page, incoming page and background).
     * It passes the size to layout, points canvas at the background, and runs onChanged to paint
     * it and bind the chapters. Zero sizes are skipped, so the bitmaps stay null until the view
     * has a real size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            frontBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            ReaderLayout pager = layout;
            pager.width = w;
            pager.height = h;
            backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            canvas.setBitmap(backgroundBitmap);
            onChanged(true, true, false);
        }
    }

    /**
     * Performs its own gesture recognition. Every event goes to a VelocityTracker, the focus point
     * is the mean of the active pointers, and the GestureHelper listeners receive down, single
     * tap, scroll, fling, double tap and long press. Timed events go through messages on
     * state.handler. The return value is whatever the listener calls returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        GestureHelper.GestureState state = (GestureHelper.GestureState) gestureDetector.state;
        int action = motionEvent.getAction();
        if (state.velocityTracker == null) {
            state.velocityTracker = VelocityTracker.obtain();
        }

        state.velocityTracker.addMovement(motionEvent);
        // The masked action values handled below are the MotionEvent codes 0 down, 1 up, 2 move, 3
        // cancel, 5 pointer down and 6 pointer up.
        int actionMasked = action & 0xff;
        boolean handled = false;
        boolean pointerUp = actionMasked == 6;
        // A lifting pointer is left out of the focus. Example: with pointers at x 100 and 300 and
        // the one at 300 lifting, the sum is 100 and the divisor 1, so the focus is 100.
        int skipIndex = pointerUp ? MotionEventCompat.getActionIndex(motionEvent) : -1;
        int pointerCount = MotionEventCompat.getPointerCount(motionEvent);
        float sumX = 0.0F;
        float sumY = 0.0F;
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex != i) {
                sumX += MotionEventCompat.getX(motionEvent, i);
                sumY += MotionEventCompat.getY(motionEvent, i);
            }
        }
        float divisor = pointerUp ? pointerCount - 1 : pointerCount;
        float focusX = sumX / divisor;
        float focusY = sumY / divisor;

        // handler messages: 1 = show press, 2 = long press, 3 = double tap timeout
        switch (actionMasked) {
            case 0: {
                boolean doubleTapHandled;
                if (state.doubleTapListener != null) {
                    // A pending timeout message means the previous tap ended recently. It is
                    // cleared and this down is tested as a second tap.
                    boolean hadTapMessage = state.handler.hasMessages(3);
                    if (hadTapMessage) {
                        state.handler.removeMessages(3);
                    }

                    MotionEvent currentDown = state.currentDown;
                    if (currentDown != null) {
                        MotionEvent previousUp = state.previousUp;
                        if (previousUp != null && hadTapMessage) {
                            boolean isDoubleTap;
                            // The second tap counts only if the first stayed a tap, this down came
                            // within DOUBLE_TAP_TIMEOUT of the last up, and its squared pixel
                            // distance from the first down is below doubleTapSlop.
                            if (state.mayDoubleTap && motionEvent.getEventTime() - previousUp.getEventTime() <= GestureHelper.GestureState.DOUBLE_TAP_TIMEOUT) {
                                int deltaX = (int) currentDown.getX() - (int) motionEvent.getX();
                                int deltaY = (int) currentDown.getY() - (int) motionEvent.getY();
                                isDoubleTap = deltaY * deltaY + deltaX * deltaX < state.doubleTapSlop;
                            } else {
                                isDoubleTap = false;
                            }

                            if (isDoubleTap) {
                                state.doubleTapping = true;
                                doubleTapHandled = state.doubleTapListener.onDoubleTap(state.currentDown) | state.doubleTapListener.onDoubleTapEvent(motionEvent);
                            } else {
                                state.handler.sendEmptyMessageDelayed(3, GestureHelper.GestureState.DOUBLE_TAP_TIMEOUT);
                                doubleTapHandled = false;
                            }
                        } else {
                            state.handler.sendEmptyMessageDelayed(3, GestureHelper.GestureState.DOUBLE_TAP_TIMEOUT);
                            doubleTapHandled = false;
                        }
                    } else {
                        state.handler.sendEmptyMessageDelayed(3, GestureHelper.GestureState.DOUBLE_TAP_TIMEOUT);
                        doubleTapHandled = false;
                    }
                } else {
                    doubleTapHandled = false;
                }

                state.lastX = focusX;
                state.downX = focusX;
                state.lastY = focusY;
                state.downY = focusY;
                // The old down copy is recycled before a fresh one is kept; scroll, fling and
                // double tap all receive currentDown.
                MotionEvent oldDown = state.currentDown;
                if (oldDown != null) {
                    oldDown.recycle();
                }

                state.currentDown = MotionEvent.obtain(motionEvent);
                state.alwaysInTapRegion = true;
                state.mayDoubleTap = true;
                state.stillDown = true;
                state.longPressed = false;
                state.deferConfirmSingleTap = false;
                // The long press fires TAP_TIMEOUT + LONGPRESS_TIMEOUT after the down, and
                // show-press fires after TAP_TIMEOUT. Up, cancel, an extra pointer or the first
                // scroll cancels both.
                if (state.longpressEnabled) {
                    state.handler.removeMessages(2);
                    state.handler.sendEmptyMessageAtTime(2, state.currentDown.getDownTime()
                            + GestureHelper.GestureState.TAP_TIMEOUT + GestureHelper.GestureState.LONGPRESS_TIMEOUT);
                }

                state.handler.sendEmptyMessageAtTime(1, state.currentDown.getDownTime() + GestureHelper.GestureState.TAP_TIMEOUT);
                // The non-short-circuit OR makes onDown run even when a double tap was already
                // handled.
                handled = doubleTapHandled | state.gestureListener.onDown(motionEvent);
                break;
            }
            case 1: {
                state.stillDown = false;
                // This copy becomes previousUp for the next double-tap test.
                MotionEvent upEvent = MotionEvent.obtain(motionEvent);
                // Up is dispatched in this order: the double-tap event, then a finished long press
                // (no tap), then a single tap while still inside the tap region, and otherwise a
                // fling.
                if (state.doubleTapping) {
                    handled = state.doubleTapListener.onDoubleTapEvent(motionEvent);
                } else if (state.longPressed) {
                    state.handler.removeMessages(3);
                    state.longPressed = false;
                    handled = false;
                } else if (state.alwaysInTapRegion) {
                    handled = state.gestureListener.onSingleTapUp(motionEvent);
                    if (state.deferConfirmSingleTap) {
                        GestureDetector.OnDoubleTapListener doubleTapListener = state.doubleTapListener;
                        if (doubleTapListener != null) {
                            doubleTapListener.onSingleTapConfirmed(motionEvent);
                        }
                    }
                } else {
                    VelocityTracker tracker = state.velocityTracker;
                    int pointerId = motionEvent.getPointerId(0);
                    // Velocity is in pixels per second, capped at maximumFlingVelocity, for the
                    // first pointer. No minimum applies here; onFling compares against
                    // flingMinVelocity.
                    tracker.computeCurrentVelocity(1000, state.maximumFlingVelocity);
                    float yVelocity = tracker.getYVelocity(pointerId);
                    float xVelocity = tracker.getXVelocity(pointerId);
                    handled = state.gestureListener.onFling(state.currentDown, motionEvent, xVelocity, yVelocity);
                }

                MotionEvent previousUp = state.previousUp;
                if (previousUp != null) {
                    previousUp.recycle();
                }

                state.previousUp = upEvent;
                // The tracker is released after each gesture; the next event obtains a new one.
                VelocityTracker tracker = state.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    state.velocityTracker = null;
                }

                state.doubleTapping = false;
                state.deferConfirmSingleTap = false;
                state.handler.removeMessages(1);
                state.handler.removeMessages(2);
                break;
            }
            case 2: {
                if (state.longPressed) {
                    break;
                }

                // Distances are the last focus minus the current one, so they are positive when
                // the finger moves left or up.
                float scrollDistanceX = state.lastX - focusX;
                float scrollDistanceY = state.lastY - focusY;
                if (state.doubleTapping) {
                    handled = state.doubleTapListener.onDoubleTapEvent(motionEvent);
                } else if (state.alwaysInTapRegion) {
                    int deltaX = (int) (focusX - state.downX);
                    int deltaY = (int) (focusY - state.downY);
                    int distance = deltaY * deltaY + deltaX * deltaX;
                    // The squared pixel distance from the down point is compared against
                    // touchSlop. The first move beyond it sends onScroll, leaves the tap region
                    // and cancels the three pending messages.
                    if (distance > state.touchSlop) {
                        handled = state.gestureListener.onScroll(state.currentDown, motionEvent, scrollDistanceX, scrollDistanceY);
                        state.lastX = focusX;
                        state.lastY = focusY;
                        state.alwaysInTapRegion = false;
                        state.handler.removeMessages(3);
                        state.handler.removeMessages(1);
                        state.handler.removeMessages(2);
                    } else {
                        handled = false;
                    }

                    if (distance > state.touchSlop) {
                        state.mayDoubleTap = false;
                    }
                } else if (Math.abs(scrollDistanceX) >= 1.0F || Math.abs(scrollDistanceY) >= 1.0F) {
                    handled = state.gestureListener.onScroll(state.currentDown, motionEvent, scrollDistanceX, scrollDistanceY);
                    state.lastX = focusX;
                    state.lastY = focusY;
                }
                break;
            }
            // Cancel drops all pending messages and the tracker, and forgets the tap state of the
            // gesture.
            case 3:
                state.handler.removeMessages(1);
                state.handler.removeMessages(2);
                state.handler.removeMessages(3);
                state.velocityTracker.recycle();
                state.velocityTracker = null;
                state.doubleTapping = false;
                state.stillDown = false;
                state.alwaysInTapRegion = false;
                state.mayDoubleTap = false;
                state.deferConfirmSingleTap = false;
                if (state.longPressed) {
                    state.longPressed = false;
                }
                break;
            // A second finger resets the down point to the new focus and rules out tap, double tap
            // and long press for the rest of this gesture.
            case 5:
                state.lastX = focusX;
                state.downX = focusX;
                state.lastY = focusY;
                state.downY = focusY;
                state.handler.removeMessages(1);
                state.handler.removeMessages(2);
                state.handler.removeMessages(3);
                state.doubleTapping = false;
                state.alwaysInTapRegion = false;
                state.mayDoubleTap = false;
                state.deferConfirmSingleTap = false;
                if (state.longPressed) {
                    state.longPressed = false;
                }
                break;
            // If the lifting finger moved against any remaining finger (a negative dot product of
            // their velocities), the tracker is cleared, so later velocity is measured only from
            // motion after this point.
            case 6: {
                state.lastX = focusX;
                state.downX = focusX;
                state.lastY = focusY;
                state.downY = focusY;
                state.velocityTracker.computeCurrentVelocity(1000, state.maximumFlingVelocity);
                int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
                int pointerId = MotionEventCompat.getPointerId(motionEvent, actionIndex);
                float xVelocity = VelocityTrackerCompat.getXVelocity(state.velocityTracker, pointerId);
                float yVelocity = VelocityTrackerCompat.getYVelocity(state.velocityTracker, pointerId);
                for (int i = 0; i < pointerCount; i++) {
                    if (i != actionIndex) {
                        int otherPointerId = MotionEventCompat.getPointerId(motionEvent, i);
                        float dotX = VelocityTrackerCompat.getXVelocity(state.velocityTracker, otherPointerId) * xVelocity;
                        if (VelocityTrackerCompat.getYVelocity(state.velocityTracker, otherPointerId) * yVelocity + dotX < 0.0F) {
                            state.velocityTracker.clear();
                            return handled;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        return handled;
    }

    /**
     * Stores the cover image, and redraws only when the current chapter has a cover and no earlier
     * page within it.
     */
    public void setCoverBitmap(Bitmap bitmap) {
        this.coverBitmap = bitmap;
        ChapterData data = this.currentPage;
        if (data != null && data.hasCover && !data.hasPrevPage()) {
            this.refreshPage();
        }

    }

    /**
     * Builds the cover item from viewWidth and viewHeight, so it expects a measured view. Its
     * drawable is inset by the left padding on the left and three times that at the top, and by
     * the right padding on the right and three times that at the bottom. The book name is laid out
     * to the width minus twice both side paddings, e.g. 1080 - 2*(40+40) = 920.
     */
    public void setCoverItem(BookInfo book) {
        CoverItem item = new CoverItem(book, -1, this.getContext());
        this.coverItem = item;
        int width = this.viewWidth;
        int height = this.viewHeight;
        ReaderLayout readerLayout = this.layout;
        ((Drawable) item.drawableDelegate.getValue()).setBounds(readerLayout.config.getPaddingLeft(), readerLayout.config.getPaddingLeft() * 3,
                width - readerLayout.config.getPaddingRight(), height - readerLayout.config.getPaddingRight() * 3);
        String name = item.book.name;
        int paddingLeft = readerLayout.config.getPaddingLeft();
        List<TextLine> lines = readerLayout.layoutText(name, width - (readerLayout.config.getPaddingRight() + paddingLeft) * 2.0F);
        item.lines.clear();
        item.lines.addAll(lines);
    }

    /**
     * Starts a 400 ms next-turn run from viewWidth + scrollDx to -getSize(), in the same form on
     * y. Example: width 1080, scrollDx 0 after a tap, size 20: starts at 1080 and moves -1100.
     * With no later page in the chapter and no next chapter loaded, callback.onNoNextPage runs
     * instead.
     */
    public void flipToNext() {
        if (!this.currentPage.hasNextPage() && this.nextPage == null) {
            this.callback.onNoNextPage();
        } else {
            this.setStateFlags(STATE_SCROLLING, STATE_MASK);
            this.setStateFlags(DIRECTION_NEXT_FLAG, DIRECTION_MASK);
            this.scroller.startScroll(this.viewWidth + this.scrollDx, this.viewHeight + this.scrollDy,
                    -(this.viewWidth + this.scrollDx) - this.pageAnimator.getSize(), -(this.viewHeight + this.scrollDy) - this.pageAnimator.getSize(), 400);
            this.postInvalidate();
        }
    }

    /**
     * Previous-turn run from the dragged offset up to viewWidth (viewHeight on y). Example:
     * scrollDx 300 at width 1080 starts at 300 and moves 780.
     */
    public void flipToPrevious() {
        if (!this.currentPage.hasPrevPage() && this.previousPage == null) {
            this.callback.onNoPrevPage();
        } else {
            this.setStateFlags(STATE_SCROLLING, STATE_MASK);
            this.setStateFlags(DIRECTION_PREV_FLAG, DIRECTION_MASK);
            this.scroller.startScroll(this.scrollDx, this.scrollDy, this.viewWidth - this.scrollDx, this.viewHeight - this.scrollDy, 400);
            this.postInvalidate();
        }
    }

    /**
     * True only when the callback blocks forward reading and the chapter has no later page; a
     * loaded nextPage does not change the answer. Each true result notifies onReachedLastPage, and
     * flings, taps and moves all call this check, so the notice can repeat within one gesture.
     */
    public boolean isAtLastPage() {
        boolean result = this.callback.shouldBlockForward();
        int i = 0;
        if (result && !this.currentPage.hasNextPage()) i = 1;
        if (i == 0) return false;

        if (this.readerEventListener != null) this.readerEventListener.onReachedLastPage();
        return true;
    }

    /**
     * Mirror check for the start, which notifies onReachedFirstPage.
     */
    public boolean isAtFirstPage() {
        boolean result = this.callback.shouldBlockBackward();
        int i = 0;
        if (result && !this.currentPage.hasPrevPage()) i = 1;
        if (i == 0) return false;

        if (this.readerEventListener != null) this.readerEventListener.onReachedFirstPage();
        return true;
    }

    /**
     * Draws the cover item over backgroundBitmap into the given bitmap, using this.layout instead
     * of pageLayout.
     */
    public void onBitmapReady(Bitmap bitmap, ReaderLayout pageLayout) {
        coverItem.draw2(backgroundBitmap, bitmap, coverBitmap, this.layout);
    }

    /**
     * Replaces only the bits inside mask. Example: stateFlags 0x220 (FLIPPING, NEXT) with
     * (STATE_SCROLLING, STATE_MASK) gives 0x100 | 0x020 = 0x120.
     */
    public final void setStateFlags(int newState, int mask) {
        stateFlags = newState & mask | stateFlags & ~mask;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Requests a garbage collection once the view leaves its window.
        System.gc();
    }

    /**
     * Stores the measured size and sets menuArea to the middle half on each axis; 1080x1920 gives
     * (270, 480, 810, 1440).
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        this.menuArea.set(this.viewWidth / 4, this.viewHeight / 4, this.viewWidth * 3 / 4, this.viewHeight * 3 / 4);
    }

    /**
     * Chooses the animator by FlipAnimation ordinal: 1 is cover, 2 is curl and any other value is
     * slide. Nothing is redrawn here.
     */
    public void setAnimatorRender(FlipAnimation animation) {
        switch (animation.ordinal()) {
            case 1:
                pageAnimator = new CoverAnimator();
                break;
            case 2:
                pageAnimator = new CurlAnimator();
                break;
            default:
                pageAnimator = new SlideAnimator();
                break;
        }
    }

    /**
     * Stores the level and passes it, truncated to int, to each loaded chapter; onChanged and
     * setBook re-apply the stored value later.
     */
    public void setBattery(float percent) {
        this.battery = percent;
        if (this.currentPage != null) {
            this.currentPage.updateBattery((int) percent, layout);
        }

        if (this.nextPage != null) {
            this.nextPage.updateBattery((int) percent, layout);
        }

        if (this.previousPage != null) {
            this.previousPage.updateBattery((int) percent, layout);
        }
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public void setOnMenuAreaClick(MenuAreaClickListener listener) {
        this.menuAreaClickListener = listener;
    }

    public void setReaderEventListener(ReaderEventListener listener) {
        this.readerEventListener = listener;
    }

    /**
     * Rebinds the chapters only when the flag really changes.
     */
    public void setShowAd(boolean showAd) {
        if (this.showAd != showAd) {
            this.showAd = showAd;
            this.onChanged(false, true, false);
        }
    }

    public boolean showAd = true;

    /**
     * Static form of setStateFlags, used by the gesture listener.
     */
    public static void applyStateFlags(BookPageView2 view, int newState, int mask) {
        view.stateFlags = newState & mask | view.stateFlags & ~mask;
    }

    public interface MenuAreaClickListener {
        void onClick();
    }

    /**
     * Reports page turns, text selection and page limits. onPageChanged receives the page index,
     * page count, chapter id and the chapter's character count.
     */
    public interface ReaderEventListener {
        void onPageChanged(int curIdx, int count, int id, int all);

        void onChapterChanged(int id);

        void onTextSelected(@NonNull String text, int chapterId, float x, float y);

        void onReachedLastPage();

        void onReachedFirstPage();

        void onFlipStarted();
    }
}
