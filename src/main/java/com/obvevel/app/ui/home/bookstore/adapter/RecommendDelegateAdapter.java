/*
 * Combines sub-adapters over a VirtualLayoutManager and hands back the sub-adapter at a given
 * index, typed as TypeAdapter.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import kotlin.TypeCastException;

public final class RecommendDelegateAdapter extends DelegateAdapter {
    public int itemLimit = 20;
    public RecommendDelegateAdapter(VirtualLayoutManager virtualLayoutManager) {
        super(virtualLayoutManager, true);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }

    /**
     * Takes the pair from f for index i and returns its adapter half. It throws TypeCastException
     * when that adapter is not a TypeAdapter, and NullPointerException through throw null when the
     * pair or its adapter is null.
     */
    public final TypeAdapter getTypeAdapter(int i) {
        Pair<DelegateAdapter.AdapterDataObserver, DelegateAdapter.Adapter> f = f(i);
        if (f != null) {
            DelegateAdapter.Adapter adapter = f.second;
            if (adapter != null) {
                if (!(adapter instanceof TypeAdapter)) {
                    throw new TypeCastException();
                }
                return (TypeAdapter) adapter;
            }
        }
        throw null;
    }
}
