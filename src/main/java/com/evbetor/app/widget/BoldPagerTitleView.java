/*
 * Tab title for a MagicIndicator navigator that switches to bold with the selected size and color
 * when its tab is selected. It reverts to normal weight, the deselected size and the normal color
 * when the tab is deselected. Unlike the padded variants, its constructor sets no padding,
 * gravity, line limit or ellipsis, so those come from the base TextView or the caller. The
 * content-edge methods expose the drawn text's box for indicators that track text width.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public final class BoldPagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    public int normalColor;
    public int selectedColor;
    public float selectedSize;
    /**
     * Zero, the default, tells the matching callback to keep the current size.
     */
    public float deSelectedSize;

    public final float getMDeSelectedSize() {
        return deSelectedSize;
    }

    public final float getMSelectedSize() {
        return selectedSize;
    }

    public final int getNormalColor() {
        return normalColor;
    }

    public final int getSelectedColor() {
        return selectedColor;
    }

    public final void setMDeSelectedSize(float f) {
        deSelectedSize = f;
    }

    public final void setMSelectedSize(float f) {
        selectedSize = f;
    }

    public final void setNormalColor(int i) {
        normalColor = i;
    }

    public final void setSelectedColor(int i) {
        selectedColor = i;
    }

    /**
     * Empty, so no interpolation happens while the pager is being dragged.
     */
    @Override
    public void onEnter(int i, int i2, float f, boolean z) {
    }

    @Override
    public void onLeave(int i, int i2, float f, boolean z) {
    }

    @Override
    public void onSelected(int i, int i2) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        float f = selectedSize;
        if (f == 0.0f) {
            f = getTextSize();
        }
        // Unit 2 interprets a configured size as sp. Otherwise the pixel size from getTextSize
        // goes back with unit 0 (pixels) and nothing changes.
        setTextSize(selectedSize == 0.0f ? 0 : 2, f);
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int i, int i2) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        float f = deSelectedSize;
        if (f == 0.0f) {
            f = getTextSize();
        }
        setTextSize(deSelectedSize == 0.0f ? 0 : 2, f);
        setTextColor(normalColor);
    }

    @Override
    public int getContentLeft() {
        Rect rect = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rect);
        // Text width centered on the view's horizontal middle in parent coordinates. Left 100,
        // width 200 and text 80 wide give 160.
        return ((getLeft() + (getWidth() / 2)) - (rect.width() / 2));
    }

    @Override
    public int getContentTop() {
        TextPaint textPaint = getPaint();
        Intrinsics.checkExpressionValueIsNotNull(textPaint, "paint");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) ((((float) (getHeight() / 2)) - (((float) (fontMetrics.bottom - fontMetrics.top)) / 2.0f)) + 0);
    }

    @Override
    public int getContentRight() {
        Rect rect = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rect);
        return (rect.width() / 2) + (getLeft() + (getWidth() / 2));
    }

    @Override
    public int getContentBottom() {
        TextPaint textPaint = getPaint();
        Intrinsics.checkExpressionValueIsNotNull(textPaint, "paint");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) (0 + ((((float) (getHeight() / 2)) + ((((float) (fontMetrics.bottom - fontMetrics.top)) / 2.0f) + 0.0f)) - 0));
    }

    public BoldPagerTitleView(Context context) {
        super(context, null);
    }
}
