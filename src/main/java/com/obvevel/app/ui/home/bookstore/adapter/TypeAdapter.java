/*
 * Base class for the store sub-adapters that adds item accessors with defaults. getOffset returns
 * 0, and both item getters throw UnsupportedOperationException unless a subclass overrides them,
 * as NavigatorAdapter does for navigation items.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import com.app.base.ui.home.store.adapter.AdapterItemProvider;
import com.data.domain.model.BookInfo;
import com.data.domain.model.NavigationItem;

public abstract class TypeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements AdapterItemProvider {

    public int getOffset() {
        return 0;
    }

    public NavigationItem getNavigationItem(int i) {
        throw new UnsupportedOperationException("getNavigationItem");
    }

    public BookInfo getBookItem(int i) {
        throw new UnsupportedOperationException("getBookItem");
    }
}
