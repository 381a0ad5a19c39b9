package app.framework.common.ui.reader_group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.drawables.ProgressBarDrawable;
import app.model.Book;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.framework.common.ui.reader_group.extra.ExtraView;
import app.text.layout.TextLayout;
import app.transition.ScrollTransition;
import app.transition.ViewTransition;
import com.welvano.app.model.PageItem.PageStyle;
import app.comment.ChapterCommentDataItem;
import comment.CommentBgDrawable;
import ui.badge.TextLayoutMeasure;
import comment.PostCommentBgDrawable;
import drawable.BookmarkDrawable;
import drawable.ChapterEndAdDrawable;
import drawable.ChapterEndCommentListBaseDrawable;
import drawable.ChapterEndGiftAndCommentBaseDrawable;
import drawable.CommentBgBaseDrawable;
import drawable.SelectedParagraphDrawable;
import drawable.StarReadDrawable;
import factory.ExtraViewFactory;
import pagination.LayoutPage;
import pagination.Line;
import comment.ParagraphCommentItem;
import ui.badge.CountBadgeDrawable;
import ui.badge.LabelDrawable;
import reader.ReaderSettings;
import reader.page.PageItem;

/**
 * The view of one reader page, as ReaderView stacks them: it draws its {@link PageItem} through
 * the reader's {@link TextLayout} (the chapter title in the header, the text, on the first page the
 * wrapped chapter title, and in the footer the time, the battery and the page's progress), and
 * holds the page's extra view when the page has one. Page turns move it with View.scrollTo, so all
 * of it, the background too, is drawn in onDraw.
 */
public class PageView extends FrameLayout {

    /** The kind of the first value PageValueSupplier builds (the battery drawable). */
    public static final int DEFAULT_TYPE = 0;

    public final TextLayout textLayout;
    public PageItem pageItem;
    /** The shadow the page casts over the one beneath while it is turned (cover mode). */
    public int[] gradientColors = {0x40000000, 0x00000000};
    /** The paragraph whose comment marker waits for a tap; -1 for none. */
    public int pendingCommentIndex = -1;
    /** Whether this page shows a paragraph comment marker (lineRects holds one). */
    public boolean hasParagraphComments;
    /**
     * The markers' rects by paragraph (Line.lineIndex), in the page coordinates ReaderGestureListener computes from a
     * tap (the tap less the left margin, the bottom margin twice, the info line and the top margin).
     */
    public final SparseArray<Rect> lineRects = new SparseArray<>();
    /** The paragraph whose marker was tapped last; -1 for none. */
    public int clickedCommentLine = -1;
    private CountBadgeDrawable normalMarker;
    private CountBadgeDrawable authorMarker;
    private LabelDrawable postLabel;
    /** Values built by PageValueSupplier for this page's layout; ReaderView empties it on a reflow. */
    public final Map<Integer, Object> layoutCache = new HashMap<>();

    private int mViewWidth;
    private int mViewHeight;
    private ExtraViewFactory extraViewFactory;
    private ExtraView extraView;
    private ViewTransition render;
    private boolean checkMode;
    private boolean showParagraphComments;
    private boolean shield;
    private boolean adFree;
    private boolean showChapterEndAd;
    private int battery = 100;
    private CommentBgBaseDrawable mCommentBgDrawable;
    private BookmarkDrawable mBookmarkDrawable;
    private SelectedParagraphDrawable mSelectedParagraphDrawable;
    private StarReadDrawable mStarReadDrawable;
    private ChapterEndGiftAndCommentBaseDrawable mChapterEndGiftAndCommentDrawable;
    private ChapterEndCommentListBaseDrawable mChapterEndCommentListDrawable;
    private ChapterEndAdDrawable mChapterEndAdDrawable;
    private CommentBgDrawable mNormalCommentBgDrawable;
    private CommentBgDrawable mAuthorCommentBgDrawable;
    private PostCommentBgDrawable mPostCommentBgDrawable;
    /** The cover page's book cover once loaded, and whether its load has started. */
    private Bitmap coverBitmap;
    private boolean coverRequested;

    public PageView(TextLayout textLayout, Context context, PageItem pageItem) {
        super(context);
        this.textLayout = textLayout;
        this.pageItem = pageItem;
        setWillNotDraw(false);
    }

    /** The header's height above the text: the top margins and the header line. */
    public static float measureHeaderHeight(PageView view) {
        ReaderSettings settings = view.textLayout.getSettings();
        return view.textLayout.getPaints().getTextHeight() + settings.getMarginTopExtra() + 2 * settings.getMarginTop();
    }

    /** The footer's height below the text: the bottom margins and the footer line. */
    public static float measureFooterHeight(PageView view) {
        ReaderSettings settings = view.textLayout.getSettings();
        return view.textLayout.getPaints().getTextHeight() + 2 * settings.getMarginBottom();
    }

    private Object value(int type) {
        Object value = layoutCache.get(type);
        if (value == null) {
            value = new PageValueSupplier(this, type).invoke();
            layoutCache.put(type, value);
        }
        return value;
    }

    public PageItem getCurrentPageItem() {
        return pageItem;
    }

    public PageStyle getPageType() {
        return pageItem.getStyle();
    }

    public ExtraView getExtraView() {
        return extraView;
    }

    /** Shows another page in this view (a cached view reused for a chapter's new first page). */
    public void updatePageItem(PageItem item) {
        if (extraView != null) {
            recycle();
        }
        pageItem = item;
        attachExtraView();
        refresh();
    }

    private void attachExtraView() {
        if (extraView == null && extraViewFactory != null) {
            extraView = extraViewFactory.create(getContext(), pageItem);
            if (extraView != null) {
                addView(extraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setExtraViewFactory(ExtraViewFactory factory) {
        extraViewFactory = factory;
        attachExtraView();
    }

    public void setExtraViewDispatch(boolean dispatch) {
        if (extraView != null) {
            extraView.setDispatch(dispatch);
        }
    }

    public void setMViewWidth(int width) {
        mViewWidth = width;
    }

    public void setMViewHeight(int height) {
        mViewHeight = height;
    }

    public void setRender(ViewTransition render) {
        this.render = render;
        invalidate();
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void setShowParagraphComments(boolean show) {
        if (showParagraphComments != show) {
            showParagraphComments = show;
            invalidate();
        }
    }

    public void setShield(boolean shield) {
        this.shield = shield;
        invalidate();
    }

    public boolean getShield() {
        return shield;
    }

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    public void setShowChapterEndAd(boolean show) {
        showChapterEndAd = show;
    }

    public void setMCommentBgDrawable(CommentBgBaseDrawable drawable) {
        mCommentBgDrawable = drawable;
    }

    public void updateCommentBgDrawable(CommentBgBaseDrawable drawable) {
        mCommentBgDrawable = drawable;
        invalidate();
    }

    public void setMBookmarkDrawable(BookmarkDrawable drawable) {
        mBookmarkDrawable = drawable;
    }

    public void setMSelectedParagraphDrawable(SelectedParagraphDrawable drawable) {
        mSelectedParagraphDrawable = drawable;
    }

    public void setMStarReadDrawable(StarReadDrawable drawable) {
        mStarReadDrawable = drawable;
    }

    public void setMChapterEndGiftAndCommentDrawable(ChapterEndGiftAndCommentBaseDrawable drawable) {
        mChapterEndGiftAndCommentDrawable = drawable;
    }

    /** The chapter end's gift and comment bar; ReaderGestureListener hit-tests the rects it draws. */
    public ChapterEndGiftAndCommentBaseDrawable getChapterCommentDrawable() {
        return mChapterEndGiftAndCommentDrawable;
    }

    /** The bar shows on a chapter's last text page, in the end area ContentPages leaves below the text. */
    public boolean getShowChapterComment() {
        return pageItem.getStyle() == PageStyle.CONTENT && pageItem.getIndex() == pageItem.getPageCount() - 1;
    }

    public void setMChapterEndCommentListDrawable(ChapterEndCommentListBaseDrawable drawable) {
        mChapterEndCommentListDrawable = drawable;
    }

    public void setMChapterEndAdDrawable(ChapterEndAdDrawable drawable) {
        mChapterEndAdDrawable = drawable;
    }

    public void setMNormalCommentBgDrawable(CommentBgDrawable drawable) {
        mNormalCommentBgDrawable = drawable;
    }

    public void setMAuthorCommentBgDrawable(CommentBgDrawable drawable) {
        mAuthorCommentBgDrawable = drawable;
    }

    public void setMPostCommentBgDrawable(PostCommentBgDrawable drawable) {
        mPostCommentBgDrawable = drawable;
    }

    /** The text offsets of this page's bookmarks: its start when the page is marked. */
    public Set<Integer> getCurrentBookmarkPosition() {
        Set<Integer> positions = new LinkedHashSet<>();
        if (pageItem.getHasBookmark() && pageItem.getPage() instanceof LayoutPage) {
            positions.add(((LayoutPage) pageItem.getPage()).startOffset);
        }
        return positions;
    }

    public void updateBattery(int level) {
        if (battery != level) {
            battery = level;
            invalidate();
        }
    }

    /** Builds this page's measurements before it shows. */
    public void preload() {
        value(2);
        value(3);
    }

    public void refresh() {
        invalidate();
    }

    /** Drops the extra view; a recycled view is not shown again. */
    public void recycle() {
        if (extraView != null) {
            if (extraView.getOnRecycle() != null) {
                extraView.getOnRecycle().invoke();
            }
            removeView(extraView);
            extraView = null;
        }
        layoutCache.clear();
    }

    /** The y of the page's text top in the tap coordinates ReaderGestureListener uses (see lineRects). */
    private float gestureTextTop() {
        ReaderSettings settings = textLayout.getSettings();
        float tapOrigin = settings.pageMarginBottom() * 2 + textLayout.getPaints().infoFontHeight() + settings.pageMarginTop();
        return (float) value(2) - tapOrigin;
    }

    /**
     * ReaderGestureListener's search over a page's lines (PageUpdater): 0 for the line whose band holds [pageY] (tap
     * coordinates), negative for a line above it, positive for one below. A paragraph's last line's band takes in its
     * marker drawn under it.
     */
    public static Integer renderLine(float pageY, PageView view, Line line) {
        float top = view.gestureTextTop() + line.x;
        Rect marker = line.isParagraphEnd ? view.lineRects.get(line.lineIndex) : null;
        float bottom = Math.max(top + (float) view.value(5), marker == null ? 0 : marker.bottom);
        return bottom < pageY ? -1 : top > pageY ? 1 : 0;
    }

    /** The paragraph of the marker tapped (its index in the chapter, as the comments name it). */
    public int getClickedCommentParagraphIndex() {
        return clickedCommentLine;
    }

    /** The whole text of the tapped marker's paragraph, from the chapter's text. */
    public String getTextOfParagraph() {
        if (!(pageItem.getPage() instanceof LayoutPage)) return "";
        String text = pageItem.getPageContent();
        for (Line line : ((LayoutPage) pageItem.getPage()).lines) {
            if (line.lineIndex != clickedCommentLine || line.top > text.length()) continue;
            int start = text.lastIndexOf('\n', Math.max(line.top - 1, 0)) + 1;
            int end = text.indexOf('\n', line.top);
            return text.substring(line.top == 0 ? 0 : start, end < 0 ? text.length() : end).trim();
        }
        return "";
    }

    /**
     * Each paragraph of this page with comments (the chapter's comment data) gets its marker, the count in a bubble,
     * after its last line; the marker's rect goes to lineRects. On a page that takes comments (PageItem.visible, which
     * ReaderGestureListener reads as commentEnabled), paragraph 1 with none gets the first-comment label in its place,
     * whose tap posts the paragraph's first comment.
     */
    private void drawParagraphComments(Canvas canvas, LayoutPage page, float left, float top) {
        lineRects.clear();
        ChapterCommentDataItem data = pageItem.getStyleConfig();
        if (showParagraphComments && data != null) {
            if (normalMarker == null) {
                normalMarker = new CountBadgeDrawable(ContextCompat.getDrawable(getContext(), com.obvevel.app.R.drawable.ic_reader_comment_bg), 0xFF808080);
                authorMarker = new CountBadgeDrawable(ContextCompat.getDrawable(getContext(), com.obvevel.app.R.drawable.ic_reader_comment_bg_author), 0xFF808080);
                postLabel = new LabelDrawable(ContextCompat.getDrawable(getContext(), com.obvevel.app.R.drawable.ic_reader_post_comment_bg), 0xFF808080,
                        getContext().getString(com.obvevel.app.R.string.reader_first_paragraph_post));
            }
            float lineHeight = (float) value(5);
            for (int i = 0; i < page.lines.size(); i++) {
                Line line = page.lines.get(i);
                if (!line.isParagraphEnd || line.words.isEmpty()) continue;
                float nextLineTop = i + 1 < page.lines.size() ? page.lines.get(i + 1).x : line.x + 2 * lineHeight;
                for (ParagraphCommentItem item : data.getParagraphCommentData()) {
                    if (item.getParagraphId() != line.lineIndex || item.getCount() <= 0) continue;
                    CountBadgeDrawable marker = item.isAuthor() ? authorMarker : normalMarker;
                    marker.applyIndex(item.getCount());
                    drawMarker(canvas, marker, line, lineHeight * 1.6f, nextLineTop, left, top);
                }
                if (line.lineIndex == 1 && pageItem.getVisible() && lineRects.get(1) == null) {
                    drawMarker(canvas, postLabel, line, postLabel.getIntrinsicWidth(), nextLineTop, left, top);
                }
            }
        }
        hasParagraphComments = lineRects.size() > 0;
    }

    /**
     * Draws [marker], [width] wide, after [line]'s text, or where the text leaves it no room, under the line's end in
     * the space above the next line (its top [nextLineTop]); keeps its rect in lineRects for the tap.
     */
    private void drawMarker(Canvas canvas, Drawable marker, Line line, float width, float nextLineTop, float left, float top) {
        float lineHeight = (float) value(5);
        boolean indented = line.words.get(0).paraStart && textLayout.getSettings().getIndent();
        float x = line.width + (indented ? textLayout.getIndentWidth() : 0f) + lineHeight / 4;
        float y = line.x, bottom = line.x + lineHeight;
        if (x + width > textLayout.getContentWidth()) {
            x = textLayout.getContentWidth() - width;
            y = bottom;
            bottom = Math.min(y + lineHeight, nextLineTop);
        }
        Rect rect = new Rect((int) (left + x), (int) (top + y), (int) (left + x + width), (int) (top + bottom));
        marker.setBounds(rect);
        marker.draw(canvas);
        // From view coordinates to the tap's: less the left margin, and the text top moves to gestureTextTop.
        rect.offset(-textLayout.getSettings().pageMarginLeft(), (int) (gestureTextTop() - top));
        lineRects.put(line.lineIndex, rect);
    }

    /** The end bar's count is this page's chapter's comment count (its comment data, none yet: 0, not shown). */
    private void showCommentCount(TextLayoutMeasure bar) {
        ChapterCommentDataItem data = pageItem.getStyleConfig();
        int count = data == null ? 0 : data.getChapterCommentCount();
        bar.setLineCount(count);
        bar.setText(String.valueOf(count));
        bar.getTextPaint().getTextBounds(bar.getText(), 0, bar.getText().length(), bar.getThirdBounds());
    }

    /**
     * The cover chapter's page, laid out as the first commit's CoverItem (another page engine's) lays it, fitted to
     * short pages: the book's cover (reader_cover_bg_default until one loads) centred, 3:4, two thirds of the width tall
     * but at most two fifths of the height, an eighth of the height down; the name centred 42 dp below it and the
     * author under it; the copyright lines at four fifths of the height. It has no header or footer.
     */
    private void drawCover(Canvas canvas, Book book, int width, float height) {
        float density = getResources().getDisplayMetrics().density;
        String url = book.getCover() == null ? null : book.getCover().getVert();
        if (coverBitmap == null && url != null && !url.isEmpty() && !coverRequested) {
            coverRequested = true;
            Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    coverBitmap = resource;
                    invalidate();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {}
            });
        }
        float y = height / 8, coverHeight = Math.min(width * 2 / 3f, height * 2 / 5), coverWidth = coverHeight * 3 / 4;
        Rect coverRect = new Rect((int) ((width - coverWidth) / 2), (int) y, (int) ((width + coverWidth) / 2), (int) (y + coverHeight));
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, null, coverRect, null);
        } else {
            Drawable placeholder = ContextCompat.getDrawable(getContext(), com.obvevel.app.R.drawable.reader_cover_bg_default);
            placeholder.setBounds(coverRect);
            placeholder.draw(canvas);
        }
        TextPaint titlePaint = (TextPaint) textLayout.getPaints().getCache();
        Paint infoPaint = (Paint) textLayout.getPaints().getExtra();
        y = coverRect.bottom + 42 * density;
        for (String line : textLayout.wrapText(book.getName())) {
            canvas.drawText(line, (width - titlePaint.measureText(line)) / 2, y, titlePaint);
            y += titlePaint.getFontSpacing();
        }
        textLayout.drawLine(canvas, book.getAuthorName(), (width - infoPaint.measureText(book.getAuthorName())) / 2, y);
        y = height * 4 / 5;
        for (int id : new int[]{com.obvevel.app.R.string.copyright_reader, com.obvevel.app.R.string.copyright_hint}) {
            String line = getContext().getString(id);
            textLayout.drawLine(canvas, line, (width - infoPaint.measureText(line)) / 2, y);
            y += textLayout.getPaints().getTextHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ReaderSettings settings = textLayout.getSettings();
        int width = mViewWidth > 0 ? mViewWidth : getWidth();
        float pageHeight = textLayout.getPageHeight() > 0 ? textLayout.getPageHeight() : getHeight();
        // The page's own area only: a page turned away in cover mode uncovers the next page beneath it.
        canvas.save();
        canvas.clipRect(0, 0, width, getHeight());
        canvas.drawColor(settings.getTheme().getBackgroundColor());
        canvas.restore();
        if (pageItem.getStyle() == PageStyle.COVER && pageItem.getCover() != null) {
            drawCover(canvas, pageItem.getCover().getBook(), width, pageHeight);
            return;
        }
        float left = settings.getMarginStart();
        float right = width - settings.getMarginEnd();
        Paint infoPaint = (Paint) textLayout.getPaints().getExtra();

        // Header: the chapter title.
        textLayout.drawLine(canvas, pageItem.getHearTitle(), left, settings.getMarginTopExtra() + settings.getMarginTop());

        float top = (float) value(2);
        if (pageItem.getPage() instanceof LayoutPage) {
            LayoutPage page = (LayoutPage) pageItem.getPage();
            canvas.save();
            canvas.translate(left, top);
            List<String> titleLines = pageItem.getPageTitleLines();
            if (pageItem.getIndex() == 0 && !titleLines.isEmpty()) {
                TextPaint titlePaint = (TextPaint) textLayout.getPaints().getCache();
                Paint.FontMetrics metrics = titlePaint.getFontMetrics();
                float lineHeight = Math.abs(metrics.ascent - metrics.descent);
                float y = settings.getHeaderMarginTop() - metrics.ascent;
                for (String line : titleLines) {
                    canvas.drawText(line, 0, y, titlePaint);
                    y += lineHeight;
                }
            }
            textLayout.drawPage(canvas, page, settings.getIndent());
            canvas.restore();
            drawParagraphComments(canvas, page, left, top);
            if (getShowChapterComment() && mChapterEndGiftAndCommentDrawable != null) {
                // Centred in the end area (ChapterLoadCallback's 60 dp) under the last line; on a page of its own, at the top.
                float density = getResources().getDisplayMetrics().density;
                int y = (int) (top + (page.lines.isEmpty() ? 0 : page.pageHeight) + 10 * density);
                showCommentCount((TextLayoutMeasure) mChapterEndGiftAndCommentDrawable);
                mChapterEndGiftAndCommentDrawable.setBounds((int) left, y, (int) right, y + (int) (40 * density));
                mChapterEndGiftAndCommentDrawable.draw(canvas);
            }
        }
        if (pageItem.getStyle() == PageStyle.LOADING || pageItem.getStyle() == PageStyle.ERROR) {
            float textWidth = infoPaint.measureText(pageItem.getHearTitle());
            textLayout.drawLine(canvas, pageItem.getHearTitle(), (width - textWidth) / 2, pageHeight / 2);
        }

        // Footer: the time, the battery and the page's place in the chapter.
        float textHeight = textLayout.getPaints().getTextHeight();
        float footerY = pageHeight - settings.getMarginBottom() - textHeight;
        String time = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
        textLayout.drawLine(canvas, time, left, footerY);
        ProgressBarDrawable batteryDrawable = (ProgressBarDrawable) value(0);
        batteryDrawable.getPaint().setColor(settings.getTheme().getSecondaryColor());
        batteryDrawable.setProgress(battery);
        float batteryLeft = left + infoPaint.measureText(time) + textHeight / 2;
        batteryDrawable.setBounds((int) batteryLeft, (int) (footerY + textHeight / 4),
                (int) (batteryLeft + textHeight * 1.6f), (int) (footerY + textHeight * 3 / 4));
        batteryDrawable.draw(canvas);
        String progress = pageItem.getPageChapterProgress();
        textLayout.drawLine(canvas, progress, right - infoPaint.measureText(progress), footerY);

        if (mBookmarkDrawable != null && pageItem.getHasBookmark()) {
            int size = (int) textHeight;
            mBookmarkDrawable.setBounds((int) right - size, 0, (int) right, size * 2);
            mBookmarkDrawable.draw(canvas);
        }

        // The page being turned in cover mode casts a shadow along its edge.
        if (render instanceof ScrollTransition && getScrollX() != 0) {
            Drawable shadow = (Drawable) value(1);
            shadow.setBounds(width, 0, width + render.getDuration(), getHeight());
            shadow.draw(canvas);
        }
    }
}
