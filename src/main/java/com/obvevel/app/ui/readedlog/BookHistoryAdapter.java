/*
 * Binds ReadedBook rows in a reading-history list: name, chapter progress text, cover, an
 * add-to-shelf button and a delete link. Books whose bookId is in bookshelfIds get a grey,
 * disabled add button with no click registration. Other books get an enabled green button that
 * reports clicks. The delete link is always underlined and clickable.
 */
package com.obvevel.app.ui.readedlog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import core.reader.domain.model.ReadedBook;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import v1.b.f.a.r.c.x1_2;

import y1.a.a.c.c;

public final class BookHistoryAdapter extends BaseQuickAdapter {
  public ArraySet<Integer> bookshelfIds;
  public final Context context;

  public BookHistoryAdapter(Context context) {
    // Starts with the item layout and a new empty mutable list as data.
    super(R.layout.readed_list_item_book, new ArrayList());
    this.context = context;
    bookshelfIds = new ArraySet();
  }

  @Override public void convert(BaseViewHolder baseViewHolder, Object t) {
    ReadedBook book = (ReadedBook) t;
    Intrinsics.checkNotNullParameter(book, "item");
    baseViewHolder.setText(R.id.store_item_book_name, book.bookName);
    String format = mContext.getString(R.string.read_progress_chapter);
    Intrinsics.checkExpressionValueIsNotNull(format, "mContext.getString(R.string.read_progress_chapter)");
    // The chapter title is the only format argument passed to the read_progress_chapter string.
    String chapter = String.format(format, Arrays.copyOf(new Object[]{ book.chapterTitle }, 1));
    Intrinsics.checkExpressionValueIsNotNull(chapter, "java.lang.String.format(format, *args)");
    baseViewHolder.setText(R.id.store_item_book_chapter, chapter);
    TextView addView = (TextView) baseViewHolder.getView(R.id.add_book_shelf);
    ArraySet<Integer> arraySet = this.bookshelfIds;
    Intrinsics.checkExpressionValueIsNotNull(addView, "addView");
    // Rows are recycled, so each branch sets background, text colour and enabled state; otherwise
    // a reused view would keep the previous book's look. A null bookshelfIds counts as no book on
    // the shelf.
    if (arraySet != null && arraySet.contains(book.bookId)) {
      addView.setBackgroundResource(R.drawable.bg_page_comm_retry_gray);
      addView.setTextColor(Color.parseColor("#B4B4B4"));
      addView.setEnabled(false);
    } else {
      addView.setEnabled(true);
      // The add click is registered only for books not yet on the shelf.
      baseViewHolder.addOnClickListener(R.id.add_book_shelf);
      addView.setBackgroundResource(R.drawable.bg_page_error_retry);
      addView.setTextColor(Color.parseColor("#02CA94"));
    }
    ImageView coverView = (ImageView) baseViewHolder.getView(R.id.store_item_book_cover);
    c<Drawable> s = x1_2.Y2(context).load(book.cover);
    s.e0(s0.f.a.m.k.e.c.c());
    // The cover shows place_holder_cover while loading and book_error_cover if loading fails.
    s.placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(coverView);
    TextView delView = (TextView) baseViewHolder.getView(R.id.del_book_shelf);
    // TextPaint.underlineColor exists only from API 29, so older devices keep the default
    // underline colour.
    if (Build.VERSION.SDK_INT >= 29) {
      Intrinsics.checkExpressionValueIsNotNull(delView, "delView");
      delView.getPaint().underlineColor = Color.parseColor("#666666");
    }
    Intrinsics.checkExpressionValueIsNotNull(delView, "delView");
    TextPaint paint = delView.getPaint();
    Intrinsics.checkExpressionValueIsNotNull(paint, "delView.paint");
    // 8 is Paint.UNDERLINE_TEXT_FLAG
    paint.setFlags(paint.getFlags() | 8);
    baseViewHolder.addOnClickListener(R.id.del_book_shelf);
  }
}
