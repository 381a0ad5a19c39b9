/*
 * Adapter for a vlayout section laid out as a three-column grid of book cells. Each cell is
 * inflated from totoro_store_item_book, with cover, name and intro views and a BookClickListener
 * on the whole item. It reports one item, of view type 1.
 */
package com.obvevel.app.ui.welfare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.obvevel.app.R;

import lib.app.main.ui.home.listener.WelfareListener;
import lib.app.main.ui.welfare.adapter.BookClickListener;

import tool.base.feature.app.res.common.CommonUtils;
import android.view.LayoutInflater;

public final class TypeGradAdapter extends DelegateAdapter.Adapter {
    public WelfareListener typeHelper;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The grid has three columns; 8dp and 18dp are converted to pixels and truncated to int
        // before being passed on.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        int gap1 = (int) CommonUtils.dpToPx((float) 8);
        int gap2 = (int) CommonUtils.dpToPx((float) 18);
        // gap2 goes in the first and third arguments and twice gap1 in the second and fourth.
        helper.l((int) gap2, gap1 * 2, (int) gap2, gap1 * 2);
        helper.v(gap1 * 2);
        helper.x(gap1);
        // Every position spans one cell, which matches the three-column grid.
        helper.setSpanSizeLookup(new SpanSizeLookup());
        helper.t = false;
        helper.m = -1;
        return helper;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Holder bookHolder = (Holder) holder;
        bookHolder.itemView.getContext();
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.totoro_store_item_book, parent, false);
        Holder holder = new Holder(view);
        // The listener is attached once per created holder, not per bind, so a recycled view keeps
        // it.
        holder.itemView.setOnClickListener(new BookClickListener(this, holder));
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // All positions share one view type, so any holder can be reused for any position.
        return 1;
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holds the cover, name and intro views, looked up once when the item is inflated.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView intro;

        public Holder(View view) {
            super(view);
            this.cover = (ImageView) view.findViewById(R.id.store_item_book_cover);
            this.name = (TextView) view.findViewById(R.id.store_item_book_name);
            this.intro = (TextView) view.findViewById(R.id.store_item_book_intro);
        }
    }
}
