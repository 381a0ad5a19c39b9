/*
 * Gives a LinearLayout a checked flag and exposes it as a drawable state so state-list drawables
 * can show it. Changing the flag requests a drawable-state refresh, which rebuilds the state array
 * through onCreateDrawableState.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableLinearLayout extends LinearLayout implements Checkable {
    public boolean checked;
    public static final int[] CHECKED_STATE_SET = new int[]{16842912};
    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean z) {
        // The refresh happens only on an actual change.
        if (z != this.checked) {
            this.checked = z;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(this.checked ^ true);
    }

    @Override
    public int[] onCreateDrawableState(int i) {
        // One extra slot is reserved because mergeDrawableStates writes CHECKED_STATE_SET's single
        // entry into the array's free space.
        int[] onCreateDrawableState = super.onCreateDrawableState(i + 1);
        Intrinsics.checkExpressionValueIsNotNull(onCreateDrawableState, "super.onCreateDrawableState(extraSpace + 1)");
        if (this.checked) {
            View.mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        return onCreateDrawableState;
    }

    public CheckableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
