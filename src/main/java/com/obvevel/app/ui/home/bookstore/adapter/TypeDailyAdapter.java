/*
 * Shows a single banner header section in the virtual layout. It uses a single-item layout helper
 * and one holder whose BannerView receives the whole banner list, and it reports banner taps to
 * the listener. The item count is always one whatever the list size, so an empty list still
 * produces the header row. Only DailyHeaderHolder instances are bound; the holder is created in
 * onCreateViewHolder, which also sets the click callback once per holder.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.home.store.adapter.BannerItem;
import com.app.base.ui.home.store.adapter.OnItemClickListener;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.holder.DailyHeaderHolder;
import com.evbetor.app.widget.BannerView;

import java.io.PrintStream;
import java.util.List;

import s0.b.a.a.k.b;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public final class TypeDailyAdapter extends TypeAdapter {

    /**
     * Passed whole to the banner on each bind; it is kept by reference.
     */
    @NonNull
    public final List<BannerItem> banners;
    public final OnItemClickListener listener;

    public TypeDailyAdapter(@NonNull List<BannerItem> list, OnItemClickListener listener) {
        this.banners = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public com.alibaba.android.vlayout.LayoutHelper e() {
        b kVar = new SingleLayoutHelper();
        kVar.m = -1;
        return kVar;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same list is set again on every rebind, so changes to it appear once the item is
        // rebound.
        if (holder instanceof DailyHeaderHolder) {
            ((DailyHeaderHolder) holder).banner.setData(this.banners);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PrintStream out = System.out;
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.totoro_book_store_header, parent, false);
        final DailyHeaderHolder dailyHeaderHolder = new DailyHeaderHolder(itemView);
        dailyHeaderHolder.banner.setOnItemClickListener(new BannerView.BannerClickListener() {
            @Override
            public final void onItemClick(View view, int i, Object obj) {
                // Reports the holder's current adapter position together with i, the index the
                // banner callback supplies; the view and object arguments are not used.
                TypeDailyAdapter.this.listener.onItemEvent(Event.BANNER, dailyHeaderHolder.getAdapterPosition(), i);
            }
        });
        return dailyHeaderHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The single header row uses the fixed view type 12.
        return 12;
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the size of the banner list.
        return 1;
    }

    @Override
    public boolean a() {
        return false;
    }
}
