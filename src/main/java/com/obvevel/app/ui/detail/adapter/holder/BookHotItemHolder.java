/*
 * Declares a view holder whose only constructor hands RecyclerView.ViewHolder a null item view.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

public final class BookHotItemHolder extends RecyclerView.ViewHolder {
    protected BookHotItemHolder() {
        super(null);
    }
}
