/*
 * Forwards clicks on the header's reward, share and vote views to the HeaderAdapter's listener,
 * picking the event by the type code given at construction. adapter and holder are stored as
 * Object and cast on every click, so they must be a HeaderAdapter and a HeaderHolder. Otherwise
 * the click fails with ClassCastException.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.View;

import com.obvevel.app.ui.detail.adapter.holder.HeaderHolder;
import com.obvevel.app.ui.home.bookstore.adapter.Event;

public final class HeaderClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final Object holder;

    public HeaderClickListener(int type, Object adapter, Object holder) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Each case sends the holder's current adapter position and the clicked view's id. A type
        // outside 0–2 reaches throw null, which raises NullPointerException.
        switch (type) {
            case 0:
                ((HeaderAdapter)adapter).listener.onEvent(Event.ACT_BOOKREWARD,
                        ((HeaderHolder) holder).getAdapterPosition(),
                        ((HeaderHolder) holder).getRewardView().getId());
                break;
            case 1:
                ((HeaderAdapter)adapter).listener.onEvent(Event.ACT_BOOKSHARE,
                        ((HeaderHolder) holder).getAdapterPosition(),
                        ((HeaderHolder) holder).getShareView().getId());
                break;
            case 2:
                ((HeaderAdapter)adapter).listener.onEvent(Event.ACT_BOOKVOTE,
                        ((HeaderHolder) holder).getAdapterPosition(),
                        ((HeaderHolder) holder).getVoteView().getId());
                break;
            default:
                throw null;
        }
    }
}
