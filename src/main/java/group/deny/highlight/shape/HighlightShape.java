/*
 * Holds the size, paint and lazily built path for a highlight shape; the paint is anti-aliased,
 * dithered white and gets a solid blur mask only when the blur radius is positive.
 */
package group.deny.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HighlightShape {
    public final float height;
    public final Paint paint;
    public final Lazy<Path> pathLazy;
    /**
     * The constructor leaves this null, and it is the only field that can be reassigned.
     */
    public RectF rect;
    public final float width;

    public HighlightShape(float width, float height, float blurRadius) {
        // The Path is created on first access through pathLazy, not here.
        this.pathLazy = LazyKt.lazy(Path::new);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        this.paint = paint;
        if (blurRadius > 0.0f) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        this.width = width;
        this.height = height;
    }
}
