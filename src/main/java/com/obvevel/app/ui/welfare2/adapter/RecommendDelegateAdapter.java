/*
 * A vlayout DelegateAdapter for the recommend page. It can return the section adapter that owns a
 * given position, typed as TypeAdapter.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import kotlin.TypeCastException;

public final class RecommendDelegateAdapter extends DelegateAdapter {
    public int pageSize = 20;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Finds the sub-adapter that covers the position. It throws TypeCastException when that
     * adapter is not a TypeAdapter, and a NullPointerException (through throw null) when no
     * adapter is found.
     */
    public final TypeAdapter getAdapterAt(int index) {
        Pair<DelegateAdapter.AdapterDataObserver, DelegateAdapter.Adapter> pair = this.findAdapterByPosition(index);
        if (pair != null) {
            DelegateAdapter.Adapter adapter = pair.second;
            if (adapter != null) {
                if (!(adapter instanceof TypeAdapter)) {
                    throw new TypeCastException();
                } else {
                    return (TypeAdapter)adapter;
                }
            }
        }
        throw null;
    }

    public RecommendDelegateAdapter(VirtualLayoutManager layoutManager) {
        // true is DelegateAdapter's hasConsistItemType flag, so view types are shared across all
        // sections.
        super(layoutManager,true);

    }
}
