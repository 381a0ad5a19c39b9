/*
 * LinearLayout that adds the bottom system window inset to its bottom padding the first time
 * insets reach it, then passes the insets to the normal LinearLayout handling.
 */
package group.deny.app.reader;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsNavigationLayout extends LinearLayout {
    /**
     * Once true it stays true, so later inset passes do not add the inset again and the padding
     * keeps its first adjusted value.
     */
    public boolean insetsApplied;

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        if (windowInsets == null) {
            Intrinsics.checkNotNullParameter(windowInsets, "insets");
            throw null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && !this.insetsApplied) {
            // Add the bottom system inset to the padding only once.
            this.insetsApplied = !this.insetsApplied;
            int systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
            // Adds to the padding already there rather than replacing it: a bottom padding of 8 px
            // plus a 48 px inset gives 56 px.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + systemWindowInsetBottom);
        }
        // Runs on every pass, whether or not the padding changed.
        WindowInsets onApplyWindowInsets = super.onApplyWindowInsets(windowInsets);
        Intrinsics.checkExpressionValueIsNotNull(onApplyWindowInsets, "super.onApplyWindowInsets(insets)");
        return onApplyWindowInsets;
    }

    public InsetsNavigationLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
