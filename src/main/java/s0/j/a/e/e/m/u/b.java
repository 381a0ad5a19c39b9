package s0.j.a.e.e.m.u;

import android.content.Context;
import android.widget.Toast;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * The old version's static helpers (a class the shrinker merged; see library-names.md §12): only the members the
 * files in the build call. Script conversion hands on to opencc4j.
 */
public final class b {
    private b() {
    }

    /** The text in simplified Chinese script. */
    public static String k2(String text) {
        return ZhConverterUtil.toSimple(text);
    }

    /** A short toast of the message. */
    public static void B1(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The text in the script of the app's language: simplified for zh-cn, else traditional. */
    public static String g2(String text) {
        return "zh-cn".equals(app.core2.AppGlobals.INSTANCE.getLanguageTag()) ? k2(text) : l2(text);
    }

    /** The text in traditional Chinese script. */
    public static String l2(String text) {
        return ZhConverterUtil.toTraditional(text);
    }

    /** A time in milliseconds as local date and time text. */
    public static String T(long millis) {
        return v1.b.f.a.r.c.x1_2.q0(millis);
    }
}
