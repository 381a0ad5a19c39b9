/*
 * Shows a MagicIndicator tab title on one line with 50dp of side padding. It becomes bold with the
 * selected size and color when the navigator selects it, and returns to normal weight with the
 * deselected size and normal color when deselected. The sizes and colors come from the public
 * fields at the moment of each callback, so fill them beforehand; both colors start at 0. The
 * getContent* methods give the text's own box so an attached indicator can match the words rather
 * than the padding.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import common.util.DensityUtil;
import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public final class BoldPagerTitle50View extends AppCompatTextView implements IMeasurablePagerTitleView {
    public int normalColor;
    public int selectedColor;
    public float selectedSize;
    /**
     * A size of 0 here makes the selection callbacks leave the current text size untouched.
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

    @Override
    public void onEnter(int i, int i2, float f, boolean z) {
    }

    /**
     * No-op: the view changes appearance only when selection settles, not during drag progress.
     */
    @Override
    public void onLeave(int i, int i2, float f, boolean z) {
    }

    @Override
    public void onSelected(int i, int i2) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        float f = selectedSize;
        // The unit starts as 2 (sp) for a configured size. It switches to 0 (pixels) together with
        // the fallback because getTextSize returns pixels, which would otherwise be scaled a
        // second time.
        int unit = 2;
        if (f == 0.0f) {
            f = getTextSize();
            unit = 0;
        }
        setTextSize(unit, f);
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int i, int i2) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        float f = deSelectedSize;
        int unit = 2;
        if (f == 0.0f) {
            f = getTextSize();
            unit = 0;
        }
        setTextSize(unit, f);
        setTextColor(normalColor);
    }

    @Override
    public int getContentLeft() {
        Rect rect = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rect);
        // Half the text width left of the view's center in parent coordinates. For example, left
        // 100, width 200 and text 80 wide give 160; both halves use integer division.
        return ((getLeft() + (getWidth() / 2)) - (rect.width() / 2));
    }

    @Override
    public int getContentTop() {
        TextPaint textPaint = getPaint();
        Intrinsics.checkExpressionValueIsNotNull(textPaint, "paint");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half a font line above the vertical middle, from the view's own top. Height 48 with a 20
        // px line gives 24 - 10 = 14.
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

    public BoldPagerTitle50View(Context context) {
        super(context, null);
        setGravity(17);
        // 50dp is converted to pixels for the screen density and applied to left and right only.
        int padding = DensityUtil.dpToPx(context, 50.0d);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
