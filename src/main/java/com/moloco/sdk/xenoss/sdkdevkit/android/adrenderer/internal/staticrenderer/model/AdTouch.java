/*
 * Immutable record of a touch on an ad view: the view's position and size plus the touch
 * coordinates. Equality compares all six ints, and hashing and toString walk them in constructor
 * order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import hashing.HashHelpers;
import helpers.DataClassHelpers;

public final class AdTouch {
    public final int touchX;
    public final int touchY;
    public final int viewPositionX;
    public final int viewPositionY;
    public final int viewSizeHeight;
    public final int viewSizeWidth;

    /**
     * The argument order differs from the field order and puts height before width. Swapping these
     * same-typed ints still compiles, so pass them in this order.
     */
    public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth, int touchX, int touchY) {
        this.viewPositionX = viewPositionX;
        this.viewPositionY = viewPositionY;
        this.viewSizeHeight = viewSizeHeight;
        this.viewSizeWidth = viewSizeWidth;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdTouch)) {
            return false;
        }
        AdTouch adTouch = (AdTouch) obj;
        return this.viewPositionX == adTouch.viewPositionX && this.viewPositionY == adTouch.viewPositionY && this.viewSizeHeight == adTouch.viewSizeHeight && this.viewSizeWidth == adTouch.viewSizeWidth && this.touchX == adTouch.touchX && this.touchY == adTouch.touchY;
    }

    public final int hashCode() {
        // Starts from viewPositionX times 31 and folds in each later field, passing 31 to each
        // combine step. touchY is added last without a multiply, so touches with equal fields hash
        // equally.
        int withPositionY = HashHelpers.hashIntCombine(this.viewPositionY, Integer.hashCode(this.viewPositionX) * 31, 31);
        int withSizeHeight = HashHelpers.hashIntCombine(this.viewSizeHeight, withPositionY, 31);
        return Integer.hashCode(this.touchY) + HashHelpers.hashIntCombine(this.touchX, HashHelpers.hashIntCombine(this.viewSizeWidth, withSizeHeight, 31), 31);
    }

    public final String toString() {
        // Fields print in constructor order; the helper appends touchY and the closing
        // parenthesis.
        return DataClassHelpers.appendIntAndBuild(new StringBuilder("AdTouch(viewPositionX=").append(this.viewPositionX)
                .append(", viewPositionY=").append(this.viewPositionY)
                .append(", viewSizeHeight=").append(this.viewSizeHeight)
                .append(", viewSizeWidth=").append(this.viewSizeWidth)
                .append(", touchX=").append(this.touchX)
                .append(", touchY="), this.touchY, ')');
    }
}
