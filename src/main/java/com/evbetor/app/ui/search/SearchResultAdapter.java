/*
 * Binds search result books to list rows. Each row shows the cover through the shared image
 * loader, and the title, intro, category, a word count formatted with AppUtils.formatCount, and a
 * status label picked from the numeric status. Unlike the recommend adapter, these texts are not
 * passed through AppUtils.localize.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.ArrayList;

import common.CommonUtils;
import model.SearchResultBook;
import utils.AppUtils;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultBook, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.cqsc_item_search_result, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBook item) {
        Context context = helper.itemView.getContext();
        ImageView cover = helper.getView(R.id.item_search_result_cover);
        // A null cover object gives an empty string instead of a null dereference. The placeholder
        // and error drawables are the same as in the recommend grid.
        CommonUtils.imageLoader(context).load(item.cover == null ? "" : item.cover.url)
                .placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(cover);

        // Each setText returns the same holder, so all five fields are set in one chain.
        helper.setText(R.id.item_search_result_title, item.name)
                .setText(R.id.item_search_result_desc, item.intro)
                .setText(R.id.item_search_result_category, item.category)
                .setText(R.id.item_search_book_words, String.format(mContext.getString(R.string.detail_word_count), AppUtils.formatCount(item.wordCount)))
                .setText(R.id.item_search_result_status, context.getString(item.status == 2 ?
                        R.string.book_status_code2 : R.string.book_status_code));
    }
}
