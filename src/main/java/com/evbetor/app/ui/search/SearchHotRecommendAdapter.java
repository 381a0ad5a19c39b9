/*
 * Shows the hot books as a ranked list. The row position picks a badge background for ranks one to
 * three, with a shared style from rank four on, and writes the rank number and book name. Item ids
 * come from each book's id.
 */
package com.evbetor.app.ui.search;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.ArrayList;

import model.Achievement;
import model.BookInfo;

public class SearchHotRecommendAdapter extends BaseQuickAdapter<BookInfo,BaseViewHolder> {

    /**
     * Set by the hint fragment whenever hot data loads, next to the book list it contains.
     */
    public Achievement result;

    public SearchHotRecommendAdapter(){
        super(R.layout.item_hot_search,new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, BookInfo item) {
        // Positions 0, 1 and 2 each get their own badge drawable. Every position from 3 up shares
        // the fourth drawable and also gets a gray color before setBackgroundRes runs below.
        int position = helper.getLayoutPosition();
        int resId = 0;
        switch (position){
            case 0:
                resId = R.drawable.bg_search_recomm_left;
                break;
            case 1:
                resId = R.drawable.bg_search_recomm_left1;
                break;
            case 2:
                resId = R.drawable.bg_search_recomm_left2;
                break;
            default:
                resId = R.drawable.bg_search_recomm_left3;
                helper.setBackgroundColor(R.id.tv_tag, Color.parseColor("#D2D2D2"));
                break;
        }
        helper.setBackgroundRes(R.id.tv_tag, resId);
        // The + operators evaluate left to right, so position 2 becomes 3 before the string is
        // joined, giving "3" rather than "21".
        helper.setText(R.id.tv_tag, position + 1 + "");
        helper.setText(R.id.tv_hint_name, item.name);
    }

    /**
     * The id comes from the book at that position, not from the position itself.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }
}
