/*
 * List adapter showing one row per Book with its name and an auto-subscribe switch, and reporting
 * switch changes by book id to a single listener. A switch is on unless the book's id is in
 * excludedIds, which the owner keeps up to date.
 */
package com.evbetor.app.ui.subscribesetting;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.Book;
import s0.j.a.e.e.m.u.b;

public class AutoSubscribeAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public interface SwitchListener {

        void onSwitchChanged(int bookId, boolean isAutoSubscribe);
    }

    public SwitchListener switchListener;
    /**
     * Ids whose switch is shown off; when empty, every switch is on.
     */
    public Set<Integer> excludedIds = new HashSet<>();
    public boolean simplifiedChinese = false;
    public AutoSubscribeAdapter(List<Book> data) {
        super(R.layout.auto_subscribe_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        // The listener is removed before setChecked so that setting the state on a recycled row
        // does not report a change for the book it showed before.
        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, (CompoundButton.OnCheckedChangeListener) null);
        helper.setText(R.id.auto_subscribe_name, simplifiedChinese?b.k2(item.getName()):b.l2(item.getName()))
            .setChecked(R.id.auto_subscribe_switch, !excludedIds.contains(item.getId()));
        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, (view, aBoolean) -> onItemSwitchChanged(item, view, aBoolean));
    }

    @Override
    public long getItemId(int position) {
        // The book id serves as the stable item id.
        return mData.get(position).getId();
    }

    public void onItemSwitchChanged(Book bookInfo, CompoundButton view, boolean isChecked) {
        // With no listener set, switch changes are dropped.
        if (switchListener != null) {
            switchListener.onSwitchChanged(bookInfo.getId(), isChecked);
        }
    }
}
