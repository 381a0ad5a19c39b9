package kotlin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import appearance.Theme;

/**
 * The reader's "night_theme" theme (night), as theme.ThemeResolver hands it out. The shrinker
 * merged this name with other small holders; only the theme is written here (in Java: Kotlin code
 * may not declare classes in the kotlin package).
 */
public final class a_2 implements Theme {

    private ColorDrawable cachedBackground;

    @Override
    public String getThemeId() {
        return "night_theme";
    }

    @Override
    public boolean isDark() {
        return true;
    }

    @Override
    public int getScrimColor() {
        return Color.parseColor("#80000000");
    }

    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#1C1C1C");
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#99FFFFFF");
    }

    @Override
    public int getSecondaryColor() {
        return Color.parseColor("#4DFFFFFF");
    }

    @Override
    public Drawable getBackground(Context context, boolean isTransparent) {
        if (isTransparent) {
            return new ColorDrawable(Color.parseColor("#1C1C1C"));
        }
        if (cachedBackground == null) {
            cachedBackground = new ColorDrawable(Color.parseColor("#1C1C1C"));
        }
        return cachedBackground;
    }
}
