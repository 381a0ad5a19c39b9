/*
 * Adapts a list of shelf books into grid cells, each showing a title, a selection checkbox, an
 * edit shadow, an update badge and a cover loaded with Glide. setNewData replaces the list and
 * redraws everything. onBindViewHolder sends positions of view type 0, 1 or 2 to bindBookItem,
 * which fills a cell only while viewType is 2. viewType and editMode2 are public switches read at
 * bind time, so a change shows up on the next rebind.
 */
package com.obvevel.app.ui.home.bookshelf.shelf;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookshelf.AbsSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import shared.toolkit.app.extensions.extras.misc.utils.AppUtils;
import shared.reader.domain.model.BookCover;
import shared.reader.domain.model.BookInfo;
import shared.reader.domain.model.BookItem;

import vendor.base.foundation.android.runtime.common.CommonUtils;
import com.bumptech.glide.request.RequestOptions;

public class ShelfAdapter extends AbsSelectAdapter {

    /**
     * Returned as the view type of every position, and bindBookItem draws a cell only when it is
     * 2.
     */
    public int viewType = 2;
    /**
     * Chooses the edit-mode formatting of the title, and is read on each bind.
     */
    public boolean editMode2 = false;

    @Override
    public void setNewData(List<BookItem> data) {
        // Copies into a fresh list, so later changes to the caller's list do not reach the
        // adapter; a null list becomes an empty one.
        mData = data == null ? new ArrayList<BookItem>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Uses the book's id, so a book keeps the same item id across setNewData calls.
        return mData.get(position).bookInfo.id;
    }

    @Override
    public void bindBookItem(BaseViewHolder holder, BookItem item) {
        if (item != null) {
            BookInfo bookInfo = item.bookInfo;
            BookCover cover = bookInfo.cover;
            // A book with no cover passes an empty URL to Glide.
            String url = cover == null ? "" : cover.url;

            if (viewType == 2) {
                holder.setText(R.id.item_shelf_name,
                        editMode2 ? AppUtils.shelfNameForEdit(bookInfo.title) : AppUtils.shelfName(bookInfo.title));
                holder.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookInfo.id))
                        .setVisible(R.id.item_shelf_shadow, editMode);
                // Status 2 hides the update badge whatever hasUpdate says, so status 2 with
                // hasUpdate true still shows no badge.
                boolean hasUpdate = bookInfo.status == 2 ? false : bookInfo.hasUpdate;
                holder.setVisible(R.id.item_shelf_update, hasUpdate);
                ImageView cover1 = holder.getView(R.id.item_shelf_cover);
                CommonUtils.glideWith(mContext)
                        .load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.place_holder_cover)
                                .error(R.drawable.book_error_cover)).into(cover1);
            }
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return viewType;
    }

    public final int getLayoutId() {
        return R.layout.totoro_item_shelf_grid;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType, so every cell inflates the same grid layout.
        return createBaseViewHolder(parent, getLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Payloads are not used, so every bind is a full rebind; positions of any other view type
        // are not bound here.
        int viewType = getItemViewType(position);
        if (viewType == 0
                || viewType == 1
                || viewType == 2) {
            BookItem bookItem = getItem(position);
            bindBookItem(holder, bookItem);
        }
    }
}
