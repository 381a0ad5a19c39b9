/*
 * Placeholder that shows either an animated loading view or an image, a message and a retry
 * control made of a text view inside a container. updateStatus toggles these children and skips
 * any call whose status matches the current one. Finishing inflation puts the view into LOADING.
 * The retry listener goes on both the text and its container, so a tap on either one triggers it.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevel.app.R;

import elritix.io.component.widget.AnimatorImageView;

public class EmptyViewBookShelf extends FrameLayout {

    public enum Status {
        LOADING, ERROR, EMPTY
    }

    public Status status;

    public ImageView imageView;
    public AnimatorImageView loadingView;
    public TextView textView;
    public TextView retryView;
    public View retryContainer;

    public EmptyViewBookShelf(Context context) {
        super(context, null, 0);
        FrameLayout.inflate(context, R.layout.widget_layout_empty_view_shelf, this);
        imageView = findViewById(R.id.empty_view_image);
        loadingView = findViewById(R.id.empty_view_loading);
        textView = findViewById(R.id.empty_view_text);
        retryView = findViewById(R.id.empty_view_retry);
        retryContainer = findViewById(R.id.empty_view_retry_view);
    }

    /**
     * Restyles the retry control: it sets the text, a container background, a fixed text color and
     * an end-side drawable 10 px from the text. It also attaches the listener to both views.
     * Visibility is not touched, so it can be called in any status.
     */
    public void configureRetry(View.OnClickListener listener, String retryText) {
        retryView.setText(retryText);
        retryView.setOnClickListener(listener);
        retryContainer.setOnClickListener(listener);
        retryContainer.setBackgroundResource(R.drawable.bg_page_error_retry);
        retryView.setCompoundDrawablePadding(10);
        retryView.setTextColor(Color.parseColor("#FF02CA94"));
        retryView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.empty_view_retry_more, 0);
    }

    public void updateStatus(Status status, int resId, String text) {
        // An equal status returns before anything changes, so a new resId or text for a repeated
        // ERROR or EMPTY is dropped. The status starts null, so the first call always applies.
        if (this.status == status)
            return;
        this.status = status;

        switch (status) {
            case LOADING:
                imageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);

                textView.setVisibility(View.GONE);

                retryView.setVisibility(View.GONE);
                retryContainer.setVisibility(View.GONE);
                break;
            case EMPTY:
            case ERROR:
                imageView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                imageView.setImageResource(resId);

                textView.setVisibility(View.VISIBLE);
                textView.setText(text);

                retryView.setVisibility(View.VISIBLE);
                // The container's visibility follows the text view's, so its background and click
                // area disappear while loading.
                retryContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        updateStatus(Status.LOADING, 0, "");
    }

    public void setRetryListener(View.OnClickListener l) {
        retryView.setOnClickListener(l);
        retryContainer.setOnClickListener(l);
    }
}
