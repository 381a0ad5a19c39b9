/*
 * Lists EndPageContent entries, each row showing a chapter title and a description, and uses each
 * content's id as its stable item id.
 */
package com.evbetor.app.ui.reader.endpage;

import android.content.Context;

import com.book.data.model.EndPageContent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import group.deny.reader.widget.PlainTextView;

import kotlin.jvm.internal.Intrinsics;

public final class EndPageContentListAdapter extends BaseQuickAdapter<EndPageContent, BaseViewHolder> {
    public EndPageContentListAdapter(Context context) {
        super(R.layout.item_end_page_content);
    }

    @Override
    public long getItemId(int i) {
        // Header rows are subtracted so the position indexes mData.
        return this.mData.get(i - getHeaderLayoutCount()).id;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EndPageContent content) {
        if (content != null) {
            baseViewHolder.setText(R.id.end_page_book_chapter, content.chapterTitle);
            PlainTextView plainTextView = (PlainTextView) baseViewHolder.getView(R.id.end_page_book_desc);
            // An empty description skips setText and leaves the PlainTextView's existing text in
            // place; description must not be null here.
            if (!(content.description.length() > 0)) {
                return;
            }
            plainTextView.setText(content.description);
            return;
        }
        // A null item raises Kotlin's parameter-null exception.
        Intrinsics.throwParameterIsNullException("item");
        throw null;
    }
}
