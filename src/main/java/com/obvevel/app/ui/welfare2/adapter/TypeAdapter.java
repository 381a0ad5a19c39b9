/*
 * Base for the section adapters of a virtual-layout list; getBenefitItem and getBookItem throw
 * UnsupportedOperationException unless a subclass overrides them, and getExtraCount defaults to 0.
 */
package com.obvevel.app.ui.welfare2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import shared.repository.data.model.BenefitItem;
import shared.repository.data.model.BookInfo;

public abstract class TypeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public BenefitItem getBenefitItem(int i) {
        throw new UnsupportedOperationException("getBenefitItem");
    }

    public BookInfo getBookItem(int i) {
        throw new UnsupportedOperationException("getBookItem");
    }

    public int getExtraCount() {
        return 0;
    }
}
