/*
 * Shows the books of an Achievement as a two-column grid section, one cell per entry in
 * data.books. Each bind loads the cover as a bitmap through Glide, with a placeholder while
 * loading and an error image on failure, and then sets the name, the category and a localized word
 * count. onCreateViewHolder makes the whole cell clickable and sends Event.BOOK with the holder's
 * position to the WelfareListener. getExtraCount returns data.extraCount unchanged.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.util.view.display.metric.ext.CommonUtils;

import com.bumptech.glide.RequestBuilder;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.Event;
import com.obvevel.app.ui.welfare2.adapter.holder.BookGridItemHolder;

import core.common.app.event.base.util.ext.AppUtils;
import core.data.remote.model.Achievement;
import core.data.remote.model.BookCover;
import core.data.remote.model.BookInfo;
import core.text.format.number.NumberFormatter;
import core.ui.base.page.event.listener.WelfareListener;

import image.loader.glide.api.GlideRequest;

import java.io.PrintStream;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class GridAdapter extends TypeAdapter {
    public final Achievement data;
    public final WelfareListener eventCallback;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
        Context context = itemView.getContext();
        if (holder instanceof BookGridItemHolder) {
            // position indexes data.books directly, so the count and the lookups must come from
            // the same list.
            BookInfo localData = this.data.books.get(position);
            View bookView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(bookView, "holder.itemView");
            Context context2 = bookView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "holder.itemView.context");
            BookGridItemHolder bookHolder = (BookGridItemHolder)holder;
            ImageView coverView = bookHolder.cover;
            BookCover cover = localData.cover;
            String url;
            // A missing cover object or a missing URL both become an empty string, so load() never
            // receives null.
            if (cover == null || (url = cover.url) == null) {
                url = "";
            }

            if (coverView == null) {
                Intrinsics.throwParameterIsNullException("img");
                throw null;
            }

            // A bitmap request with a placeholder while the image loads and an error drawable if
            // the load fails. into() binds the request to this cell's ImageView.
            RequestBuilder requestBuilder = CommonUtils.glide(context2).asBitmap();
            requestBuilder.load(url);
            ((GlideRequest)requestBuilder).placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(coverView);
            bookHolder.name.setText(localData.name);
            bookHolder.category.setText(localData.category);
            TextView wordsView = bookHolder.words;
            String wordsFormat = context.getString(R.string.word_count_unit);
            Intrinsics.checkExpressionValueIsNotNull(wordsFormat, "mContext.getString(R.string.word_count_unit)");
            // NumberFormatter turns the raw word count into a display string using the context.
            // The result then fills the single argument of the word_count_unit format string.
            Object[] formatArgs = new Object[]{NumberFormatter.format(localData.wordCount, context)};
            String wordsText = String.format(wordsFormat, Arrays.copyOf(formatArgs, 1));
            Intrinsics.checkExpressionValueIsNotNull(wordsText, "java.lang.String.format(format, *args)");
            wordsView.setText((CharSequence)wordsText);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream out = System.out;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_recomm_item_book, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        BookGridItemHolder holder = new BookGridItemHolder(view);
        holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // The position is read when the click happens, not when the holder is created. It
                // can be -1 while the cell is being removed.
                AppUtils.sendEvent(GridAdapter.this.eventCallback, Event.BOOK, holder.getAdapterPosition(), (Object)null, 4, (Object)null);
            }
        }));
        return (RecyclerView.ViewHolder)holder;
    }

    public int getItemViewType(int position) {
        // Every book cell uses view type 4.
        return 4;
    }

    public int getItemCount() {
        return this.data.books.size();
    }

    @Override
    public int getExtraCount() {
        return this.data.extraCount;
    }

    @Override
    public BookInfo getBookItem(int position) {
        return data.books.get(position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, with GridSpanSizeLookup giving each book one span. The gaps are converted
        // from dp to pixels: spacing is 8dp and the side space is 18dp. At density 2 these are
        // 16px and 36px, and v receives 32px.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        int spacing = (int) CommonUtils.dp2px(8F);
        int space = (int) CommonUtils.dp2px(18.0F);
        layoutHelper.l(space, spacing, space, spacing);
        layoutHelper.v(spacing * 2);
        layoutHelper.x(spacing);
        layoutHelper.setSpanSizeLookup(new GridSpanSizeLookup());
        layoutHelper.t = false;
        layoutHelper.m = -1;
        return layoutHelper;
    }

    public GridAdapter(Achievement data, WelfareListener eventCallback) {
        this.data = data;
        this.eventCallback = eventCallback;
    }
}
