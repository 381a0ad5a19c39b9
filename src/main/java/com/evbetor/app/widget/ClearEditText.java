/*
 * EditText that shows a clear icon on its right while it has focus and holds text. It empties the
 * field when a touch is released over that icon. The view registers itself for its own focus and
 * text changes, and those callbacks keep the icon shown or hidden.
 */
package com.evbetor.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obvevel.app.R;

/**
 * 带有清除键的自定义EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearDrawable;
    public boolean hasFocus;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);

        // Index 2 is the right compound drawable; one set in XML takes precedence over the default
        // resource.
        clearDrawable = getCompoundDrawables()[2];
        if (null == clearDrawable) {
            clearDrawable = getResources()
                    .getDrawable(R.drawable.clearedt_delete_selector);
        }
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so a hidden icon takes
            // no taps.
            if (getCompoundDrawables()[2] != null) {

                // touch released over the right-hand clear icon
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                // The hit band runs from the icon's left edge to the right padding. For example,
                // width 300, padding 10 and a 24 px icon with no drawable padding allow x between
                // 266 and 290.
                if (touchable) {
                    // Clearing triggers onTextChanged, which hides the icon; the event still
                    // reaches super.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
