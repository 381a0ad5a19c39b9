/*
 * Wraps an inflated footer view as-is, with no child lookups or fields.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailFooterHolder extends RecyclerView.ViewHolder {
    public DetailFooterHolder(View view) {
        super(view);
    }
}
