/*
 * Placeholder that shows either a loading indicator or an image with a message and a retry button.
 * updateStatus switches the child visibilities, and the view enters LOADING when inflation
 * finishes.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevel.app.R;


public class EmptyView extends FrameLayout {

    public enum Status {
        LOADING, ERROR, EMPTY
    }

    public Status status;

    public ImageView imageView;
    public ImageView loadingView;
    public TextView textView;
    public TextView retryView;

    public EmptyView(Context context) {
        super(context, null, 0);
        FrameLayout.inflate(context, R.layout.widget_layout_empty_view, this);
        imageView = findViewById(R.id.empty_view_image);
        loadingView = findViewById(R.id.empty_view_loading);
        textView = findViewById(R.id.empty_view_text);
        retryView = findViewById(R.id.empty_view_retry);
    }

    public void updateStatus(Status status, int resId, String text) {
        // Because an equal status returns early, a repeated ERROR or EMPTY call with a new image
        // or text leaves the old ones in place. The status starts null, so the first call always
        // applies.
        if (this.status == status)
            return;
        this.status = status;

        switch (status) {
            case LOADING:
                imageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);

                textView.setVisibility(View.GONE);

                retryView.setVisibility(View.GONE);
                break;
            case EMPTY:
            // EMPTY and ERROR share one layout; resId and text are read only here and ignored for
            // LOADING.
            case ERROR:
                imageView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                imageView.setImageResource(resId);

                textView.setVisibility(View.VISIBLE);
                textView.setText(text);

                retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        updateStatus(Status.LOADING, 0, "");
    }

    public void setRetryListener(View.OnClickListener l) {
        retryView.setOnClickListener(l);
    }
}
