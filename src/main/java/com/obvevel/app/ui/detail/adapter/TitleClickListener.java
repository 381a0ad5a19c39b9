/*
 * Forwards clicks on a title row's edit and more views to ItemTitle1Adapter's listener. Type 0
 * sends ACT_BOOK_COMMIT_EDIT and type 1 sends ACT_BOOK_COMMIT_MORE, each with the holder's current
 * position and the view's id. adapter and holder are Object and cast on every click, so they must
 * be an ItemTitle1Adapter and a BookDetailItemTitleHolder.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.View;

import com.obvevel.app.ui.detail.adapter.holder.BookDetailItemTitleHolder;
import com.obvevel.app.ui.home.bookstore.adapter.Event;

public final class TitleClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final Object holder;

    public TitleClickListener(int type, Object adapter, Object holder) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 or 1 reaches throw null, which raises NullPointerException.
        switch (type) {
            case 0:
                ((ItemTitle1Adapter)adapter).listener.onEvent(Event.ACT_BOOK_COMMIT_EDIT, ((BookDetailItemTitleHolder) holder).getAdapterPosition(), ((BookDetailItemTitleHolder) holder).getEditView().getId());
                break;
            case 1:
                ((ItemTitle1Adapter)adapter).listener.onEvent(Event.ACT_BOOK_COMMIT_MORE, ((BookDetailItemTitleHolder) holder).getAdapterPosition(), ((BookDetailItemTitleHolder) holder).getMoreView().getId());
                break;
            default:
                throw null;
        }
    }
}
