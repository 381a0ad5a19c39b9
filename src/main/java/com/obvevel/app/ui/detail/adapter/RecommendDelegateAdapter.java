/*
 * Extends vlayout's DelegateAdapter so callers can get the child adapter behind a position typed
 * as a TypeAdapter.
 */
package com.obvevel.app.ui.detail.adapter;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import kotlin.TypeCastException;

public final class RecommendDelegateAdapter extends DelegateAdapter {
    public int maxCount = 20;

    public RecommendDelegateAdapter(VirtualLayoutManager virtualLayoutManager) {
        super(virtualLayoutManager, true);
    }

    /**
     * Reads the second element of the pair f returns for i. A null pair or null adapter ends in
     * throw null, a NullPointerException, and an adapter of any other class raises
     * TypeCastException, so the method never returns null.
     */
    public final TypeAdapter getTypeAdapter(int i) {
        Pair<DelegateAdapter.AdapterDataObserver, DelegateAdapter.Adapter> pair = f(i);
        if (pair != null) {
            DelegateAdapter.Adapter adapter = pair.second;
            if (adapter != null) {
                if (!(adapter instanceof TypeAdapter)) {
                    throw new TypeCastException();
                }
                return (TypeAdapter) adapter;
            }
        }
        throw null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }
}
