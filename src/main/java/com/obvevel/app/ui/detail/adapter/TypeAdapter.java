/*
 * Base for the detail-screen child adapters. Each item accessor throws
 * UnsupportedOperationException unless a subclass overrides it, and getExtraCount defaults to
 * zero.
 */
package com.obvevel.app.ui.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import com.novel.data.model.BookInfo;
import com.novel.data.model.BookTopic;
import com.novel.data.model.SearchResultBook;

public abstract class TypeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The exception message is the accessor's own name, so a caller that reaches an adapter
     * lacking that data can see which lookup it made.
     */
    public SearchResultBook getBookAuthorItem(int i) {
        throw new UnsupportedOperationException("getBookAuthorItem");
    }

    public BookInfo getBookItem(int i) {
        throw new UnsupportedOperationException("getBookItem");
    }

    public BookTopic getBookTopicItem(int i) {
        throw new UnsupportedOperationException("getBookTopicItem");
    }

    public int getExtraCount() {
        return 0;
    }
}
