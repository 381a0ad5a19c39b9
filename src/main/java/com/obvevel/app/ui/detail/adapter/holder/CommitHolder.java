/*
 * Declares a view holder whose constructor passes a null item view.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

public final class CommitHolder extends RecyclerView.ViewHolder {
    protected CommitHolder() {
        super(null);
    }
}
