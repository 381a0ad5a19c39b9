package v1.b.f.a.r.c;

import android.content.res.Resources;

/**
 * The old version's static view helpers (a class the shrinker merged; see library-names.md §12): only the members
 * the files in the build call.
 */
public final class x1_2 {
    private x1_2() {
    }

    /** dp to pixels. */
    public static int x(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to pixels, unrounded. */
    public static float z0(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** A time in milliseconds as local date and time text, such as 2026-12-15 09:42. */
    public static String q0(long millis) {
        return app.util6.CommonUtils.formatDatetime(millis, "yyyy-MM-dd HH:mm");
    }

    /** The image loader of the context (GlideApp.with). */
    public static com.bumptech.glide.RequestManager Y2(android.content.Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
