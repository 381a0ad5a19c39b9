/*
 * Each invoke produces a fresh value for a PageView, picked by the type fixed at construction: a
 * bar drawable, a gradient, two measured heights, the text width or the font line height. Values
 * are recomputed from the view's text layout on every call, so they follow current settings.
 */
package app.framework.common.ui.reader_group;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import app.drawables.ProgressBarDrawable;
import app.text.layout.TextLayout;
import kotlin.jvm.functions.Function0;

public final class PageValueSupplier implements Function0 {

    public final int type;
    public final PageView pageView;

    public PageValueSupplier(PageView pageView, int type) {
        this.type = type;
        this.pageView = pageView;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 4 each pick a fixed branch; any other type, negatives included, falls to the
        // font height.
        switch (this.type) {
            case 0:
                ProgressBarDrawable drawable = new ProgressBarDrawable();
                // The drawable is painted in the theme background colour, and invalidateSelf asks
                // for a redraw with it.
                int color = this.pageView.textLayout.getSettings().getTheme().getBackgroundColor();
                drawable.getPaint().setColor(color);
                drawable.invalidateSelf();
                return drawable;
            case 1:
                // The view's gradientColors become the left-to-right colour stops.
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.pageView.gradientColors);
                gradient.setGradientType(0);
                gradient.setGradientCenter(0, 5);
                return gradient;
            case 2:
                return PageView.measureHeaderHeight(this.pageView);
            case 3:
                return PageView.measureFooterHeight(this.pageView);
            case 4:
                TextLayout layout = this.pageView.textLayout;
                // Usable width is page width minus both margins, e.g. 1080 - 48 - 48 = 984.
                return layout.getPageWidth() - layout.getSettings().getMarginStart() - layout.getSettings().getMarginEnd();
            default:
                Paint.FontMetrics fontMetrics = this.pageView.textLayout.getPaints().getTextPaint()
                        .getFontMetrics();
                // Ascent is negative and descent positive, so this is their combined span, e.g.
                // -30 and 8 give 38.
                return Math.abs(fontMetrics.ascent - fontMetrics.descent);
        }
    }
}
