/*
 * Holder whose only constructor is protected and passes null as the item view.
 */
package com.obvevel.app.ui.welfare2.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderWelfareItemHolder extends RecyclerView.ViewHolder {
    protected HeaderWelfareItemHolder() {
        super(null);
    }
}
