/*
 * Holder with no views of its own; its only constructor passes a null item view.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {
    protected TitleHolder() {
        super(null);
    }
}
