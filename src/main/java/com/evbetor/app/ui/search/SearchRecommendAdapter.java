/*
 * Binds recommended books to grid cells. Each cell shows the cover through the shared image loader
 * with placeholder and error drawables, and the localized name, category and formatted word count.
 * Item ids come from each book's id.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.ArrayList;

import common.CommonUtils;
import format.NumberFormatter;
import model.Achievement;
import model.BookInfo;
import utils.AppUtils;

public class SearchRecommendAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

    /**
     * Set by the hint fragment when recommendations load, next to the book list it contains.
     */
    public Achievement result;

    public SearchRecommendAdapter(){
        super(R.layout.totoro_search_item_book,new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, BookInfo item) {
        Context context = holder.itemView.getContext();
        ImageView cover = holder.getView(R.id.store_item_book_cover);
        // A book whose cover object is null passes an empty string instead of dereferencing
        // cover.url.
        CommonUtils.imageLoader(context).load(item.cover == null ? "" : item.cover.url)
                .placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(cover);
        holder.setText(R.id.store_item_book_name, AppUtils.localize(item.name));
        holder.setText(R.id.store_item_book_category, AppUtils.localize(item.category));
        // The word count is first formatted by NumberFormatter and inserted into the
        // detail_word_count pattern. The whole text is then localized. mContext is the context
        // field inherited from BaseQuickAdapter.
        holder.setText(R.id.store_item_book_words,
                AppUtils.localize(String.format(mContext.getString(R.string.detail_word_count), NumberFormatter.format(item.wordCount,mContext))));
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }
}
