package toolkit.base.foundation.android.runtime.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The old build's date text helper: only the member its callers use. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A time in milliseconds as a date, such as 2026-12-15. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
