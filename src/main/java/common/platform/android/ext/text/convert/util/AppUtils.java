package common.platform.android.ext.text.convert.util;

import android.content.Context;
import android.content.pm.PackageManager;

import s0.j.a.e.e.m.u.b;

/** The old About screen's helpers: the app's version name, and the text in simplified or traditional script. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String toSimplified(String text) {
        return b.k2(text);
    }

    public static String toTraditional(String text) {
        return b.l2(text);
    }
}
