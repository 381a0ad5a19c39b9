/*
 * Shows the reading-history list, with selection taken from AbsSelectAdapter. Every row uses one
 * layout. When viewMode is 1, a row gets its cover, title, status line, last-read progress,
 * checkbox, edit-mode shadow and an add-to-shelf button. useTraditional picks whether texts go
 * through b.k2 or b.l2, and addedIds decides whether the add button is shown as done and inert or
 * as active. setNewData replaces the list outright, and every bind, with or without payload,
 * redraws the whole row.
 */
package com.obvevel.app.ui.home.bookshelf.readlog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.data.domain.model.BookItem;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookshelf.AbsSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.support.widget.ui.util.common.CommonUtils;

import s0.j.a.e.e.m.u.b;
import com.bumptech.glide.request.RequestOptions;

public class ReadLogAdapter extends AbsSelectAdapter {

    /**
     * Returned as the view type of every row; bindBookItem fills views only when this is 1, its
     * starting value.
     */
    public int viewMode = 1;
    public boolean useTraditional = false;

    /**
     * Book ids that count as already on the shelf; a row whose id is here shows the added,
     * disabled button.
     */
    public ArraySet addedIds = new ArraySet<>();

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates the read-log item layout.
        return this.createBaseViewHolder(parent, this.getItemLayoutId());
    }

    @Override
    public int getDefItemViewType(int position) {
        return viewMode;
    }

    public final int getItemLayoutId() {
        return R.layout.cqsc_item_read_log_list;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the book's own id.
        return mData.get(position).info.id;
    }

    @Override
    public void setNewData(List<BookItem> data) {
        // Copies the incoming list, so later edits to the caller's list do not reach the adapter;
        // null becomes an empty list. The refresh is a full one, with no diff.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public void bindBookItem(BaseViewHolder helper, BookItem book) {
        // A null item binds nothing.
        if (book == null) {
            return;
        }
        String url = "";
        if (book.info.cover != null) {
            url = book.info.cover.url;
        }
        // Any other view mode leaves the row's views as they were.
        if (viewMode == 1) {
            ImageView cover = helper.getView(R.id.item_read_log_cover);
            // Shows the placeholder drawable while loading and the error drawable if the load
            // fails.
            CommonUtils.imageLoader(mContext).load(url).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.place_holder_cover)).error(R.drawable.book_error_cover)).into(cover);
            // Rows with status 2 never show the update badge, even with hasUpdate set.
            if (book.info.status == 2) {
                helper.setVisible(R.id.item_read_log_update, false);
            } else {
                helper.setVisible(R.id.item_read_log_update, book.info.hasUpdate);
            }
            View addBookShelf = helper.getView(R.id.add_book_shelf_view);
            ImageView addBookShelfImg = helper.getView(R.id.add_book_shelf_img);
            TextView addBookShelfName = helper.getView(R.id.add_book_shelf);

            final String indexDesc;
            // Without updateText, the status line for rows not in status 2 ends right after the
            // separator.
            if (TextUtils.isEmpty(book.info.updateText)) {
                indexDesc = "";
            } else {
                indexDesc = String.format(mContext.getString(R.string.read_update_progress), book.info.updateText);
            }
            String progress = "";
            if (!TextUtils.isEmpty(book.progress.progressText)) {
                String latestProgress = book.progress.progressText;
                // Text that already holds a colon is used as is. Otherwise the first space after
                // trimming becomes ": ", so "Ch3 Intro" turns into "Ch3: Intro". When the text
                // also contains what b.g2 returns for 第, the first 第 is removed too.
                if (!latestProgress.contains(":")) {
                    latestProgress = latestProgress.trim().replaceFirst(" ", ": ");
                    if (latestProgress.contains(b.g2("第"))) {
                        latestProgress = latestProgress.trim().replaceFirst("第", "");
                    }
                }
                progress = String.format(mContext.getString(R.string.read_latest_reading_progress),
                        latestProgress);
            }
            // Both branches build the same texts; they differ only in passing the title, status
            // line and progress through b.k2 or b.l2.
            if (useTraditional) {
                helper.setText(R.id.item_read_log_name, b.k2(book.info.title));
                StringBuilder chapterTV = new StringBuilder();
                // Status 2 shows status_code2 followed by the formatted chapter count; any other
                // status shows status_code followed by indexDesc, joined by " | ".
                if (book.info.status == 2) {
                    chapterTV.append(mContext.getString(R.string.read_book_status_code2));
                    chapterTV.append(" | ");
                    chapterTV.append(String.format(mContext.getString(R.string.book_index_chapter), book.info.chapterCount));
                } else {
                    chapterTV.append(mContext.getString(R.string.read_book_status_code));
                    chapterTV.append(" | ");
                    chapterTV.append(indexDesc);
                }
                helper.setText(R.id.item_read_log_last_chapter, b.k2(chapterTV.toString()));
                progress = b.k2(progress);
            } else {
                helper.setText(R.id.item_read_log_name, b.l2(book.info.title));
                StringBuilder chapterTV = new StringBuilder();
                if (book.info.status == 2) {
                    chapterTV.append(mContext.getString(R.string.read_book_status_code2));
                    chapterTV.append(" | ");
                    chapterTV.append(String.format(mContext.getString(R.string.book_index_chapter), book.info.chapterCount));
                } else {
                    chapterTV.append(mContext.getString(R.string.read_book_status_code));
                    chapterTV.append(" | ");
                    chapterTV.append(indexDesc);
                }
                helper.setText(R.id.item_read_log_last_chapter, b.l2(chapterTV.toString()));
                progress = b.l2(progress);
            }
            // The checkbox follows selectedIds, so toggleSelection's rebind updates it; the shadow
            // appears only in editMode.
            helper.setText(R.id.item_read_log_last_read, progress).setChecked(R.id.item_read_log_checkbox, selectedIds.contains(book.info.id)).setVisible(R.id.item_read_log_shadow, editMode);
            // Holders are recycled, so both branches set enabled, clickable, background, icon,
            // colour and text, and a row never keeps the other state's look.
            if (addedIds != null && addedIds.contains(book.info.id)) {
                // Already on the shelf: the button swallows clicks.
                addBookShelf.setOnClickListener(v -> {
                });
                addBookShelf.setBackgroundResource(R.drawable.bg_chose_first_app_gray);
                addBookShelfImg.setBackgroundResource(R.drawable.added_book_shelf_img);
                String hint = mContext.getString(R.string.add_book_shelf2);
                if (useTraditional) {
                    addBookShelfName.setText(b.k2(hint));
                } else {
                    addBookShelfName.setText(b.l2(hint));
                }
                addBookShelfName.setTextColor(Color.parseColor("#B4B4B4"));
                addBookShelf.setEnabled(false);
                addBookShelf.setClickable(false);
            } else {
                addBookShelf.setEnabled(true);
                addBookShelf.setClickable(true);
                // Registers the button for the adapter's child-click handling, which the added
                // state replaces with a listener that does nothing.
                helper.addOnClickListener(R.id.add_book_shelf_view);
                addBookShelf.setBackgroundResource(R.drawable.bg_chose_first_app);
                addBookShelfImg.setBackgroundResource(R.drawable.add_book_shelf_img_white);
                // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                addBookShelfName.setTextColor(-1);
                String hint = mContext.getString(R.string.book_detail_add);
                if (useTraditional) {
                    addBookShelfName.setText(b.k2(hint));
                } else {
                    addBookShelfName.setText(b.l2(hint));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        // Payloads from toggleSelection or a diff are ignored and the whole row is rebound; view
        // types other than 0, 1 and 2 get no binding here.
        int type = getItemViewType(position);
        if (type == 0 || type == 1 || type == 2) {
            // getItem subtracts the header count, so position is the full adapter position.
            BookItem dataItem = getItem(position);
            this.bindBookItem(helper, dataItem);
        }
    }

}
