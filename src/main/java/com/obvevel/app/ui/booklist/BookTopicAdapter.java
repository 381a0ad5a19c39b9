/*
 * Binds book topic models to list rows. Each row shows a cover loaded through Glide, the title, a
 * formatted book count, a formatted read count and a sub content line, and each row's item id is
 * the model's id.
 */
package com.obvevel.app.ui.booklist;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;
import com.elritix.data.network.model.BookTopicModel;

import java.util.ArrayList;
import java.util.Arrays;

import com.bumptech.glide.Glide;

public final class BookTopicAdapter extends BaseQuickAdapter<BookTopicModel, BaseViewHolder> {
    public BookTopicAdapter() {
        // The adapter starts with an empty mutable list, so no rows appear until data is given to
        // it.
        super(R.layout.book_list_item, new ArrayList());
    }

    @Override
    public long getItemId(int i) {
        BookTopicModel bookTopic = getItem(i);
        // A position with no item yields id 0 instead of reading a field from null.
        if (bookTopic == null) {
            return 0;
        }
        return bookTopic.id;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BookTopicModel bookTopic) {
        View view = baseViewHolder.itemView;
        Glide.with(view.getContext()).load(bookTopic.cover).apply(new RequestOptions().placeholder(R.drawable.book_list_bg_loading).error(R.drawable.book_list_bg_error)).into((ImageView) baseViewHolder.getView(R.id.book_topic_item_cover));
        BaseViewHolder text = baseViewHolder.setText(R.id.book_topic_item_title, bookTopic.title);
        Object[] args = new Object[1];
        args[0] = bookTopic.bookNum;
        // The count fills the placeholder of the localized format string, so a bookNum of 12
        // appears as 12 inside that resource's text.
        String format = String.format(this.mContext.getString(R.string.book_topic_list_book), Arrays.copyOf(args, args.length));
        text = text.setText(R.id.book_topic_item_book_num, format);
        args = new Object[1];
        args[0] = bookTopic.readNum;
        format = String.format(this.mContext.getString(R.string.book_topic_list_read_num), Arrays.copyOf(args, args.length));
        text.setText(R.id.book_topic_item_read_num, format).setText(R.id.book_topic_item_sub_content, bookTopic.subContent);
    }
}
