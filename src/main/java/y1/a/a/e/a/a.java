package y1.a.a.e.a;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * The old version's status bar helper (a class the shrinker merged; see library-names.md §12): only the member the
 * files in the build call.
 */
public final class a {
    private a() {
    }

    /** Dark status bar icons over a light page when light is true. */
    public static void a(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
