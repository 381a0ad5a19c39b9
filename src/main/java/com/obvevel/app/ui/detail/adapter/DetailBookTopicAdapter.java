/*
 * Shows a list of book topics in a vlayout grid, one topic per row, each row with a cover, a name,
 * a memo, and book and read counts. The helper built in e() has two columns, and
 * BookTopicSpanSizeLookup gives each item both spans. onCreateViewHolder inflates one row layout
 * and attaches a click handler that reports the holder's live adapter position. onBindViewHolder
 * then fills the row from the topic at that position. The topics list is held by reference and is
 * read on every count and every bind.
 */
package com.obvevel.app.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.BookTopicItemHolder;
import com.obvevel.app.ui.home.bookstore.adapter.Event;

import java.io.PrintStream;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.module.widget.listener.WelfareListener;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.book.data.entity.BookTopic;

import app.support.util.common.view.helper.CommonUtils;

import y1.a.a.c.c;

public final class DetailBookTopicAdapter extends TypeAdapter {
    public final List<BookTopic> topics;
    public final WelfareListener listener;

    @Override
    public LayoutHelper e() {
        // Two columns combined with a span of 2 put each topic on its own row. Changing either
        // number alone changes how many topics share a row; for example, a span of 1 would place
        // two topics per row.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        // padding is 8dp and hpadding is 18dp, both converted to pixels and truncated to int. l
        // receives hpadding as its first and third arguments and twice padding (16dp) as its
        // second and fourth.
        int padding = (int) CommonUtils.dp2px(8.0f);
        int hpadding = (int) CommonUtils.dp2px(18.0f);
        helper.l(hpadding, padding * 2, hpadding, padding * 2);
        helper.x(padding);
        helper.v(padding * 2);
        helper.setSpanSizeLookup(new BookTopicSpanSizeLookup());
        helper.t = false;
        helper.m = -1;
        return  helper;
    }

    /**
     * Neither argument is checked. topics must be non-null before getItemCount runs, and listener
     * is only read when a row is clicked.
     */
    public DetailBookTopicAdapter(List<BookTopic> topics, WelfareListener listener) {
        super();
        this.topics = topics;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so onCreateViewHolder never branches on
        // viewType.
        return 5;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public final BookTopic getBookTopicItem(int position) {
        // Per the List contract, this throws IndexOutOfBoundsException when position is outside 0
        // to size-1.
        return topics.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent stops here with Kotlin's parameter-null exception, so inflation never runs
        // with a null parent.
        if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream printStream = System.out;
        // Inflating with attachToRoot false lets RecyclerView add the view itself, while parent
        // still supplies the layout params.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.totoro_detail_item_list2_book, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        BookTopicItemHolder holder = new BookTopicItemHolder(view)   ;
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // The position is read at click time rather than captured at creation,
                        // because one holder is reused for many positions. It can be
                        // RecyclerView.NO_POSITION (-1) while the holder is being detached.
                        s0.j.a.e.e.m.u.b.V0(listener, Event.ACT_BOOK_TOPIC, holder.getAdapterPosition(), null, 4, null);
                    }
                }
        );
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        // Holders of any other type are ignored and the view stays unbound.
        if (holder instanceof BookTopicItemHolder) {
            Context context = holder.itemView.getContext();
            // Elements must be non-null, because the book's fields are dereferenced directly below
            // without checks.
            BookTopic book = getBookTopicItem(position);
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            BookTopicItemHolder bookItemHolder = (BookTopicItemHolder) holder;
            String imgUrl = book.coverUrl;
            ImageView img = bookItemHolder.getCoverImage();
            if (img == null) {
                Intrinsics.throwParameterIsNullException("img");
                throw null;
            }
            // The topic's coverUrl and the place_holder_cover and book_error_cover drawables are
            // set on the request before it targets the holder's image view.
            c request = (c) CommonUtils.glideWith(context).m();
            request.h1 = imgUrl;
            request.k1 = true;
            request.placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(img);

            TextView nameText = bookItemHolder.getNameText();
            nameText.setText(book.showName);
            bookItemHolder.getSubContentText().setText(book.publishMemo);

            TextView bookNumText = bookItemHolder.getBookNumText();
            String book_topic_list_book = context.getString(R.string.book_topic_list_book);
            Intrinsics.checkExpressionValueIsNotNull(book_topic_list_book,"mContext.getString(R.string.book_topic_list_book)");
            // The resource template receives a single Integer argument, formatted with the default
            // locale. For example, a bookCount of 12 is substituted into book_topic_list_book.
            String string = String.format(book_topic_list_book, new Object[]{Integer.valueOf(book.bookCount)});
            Intrinsics.checkExpressionValueIsNotNull(string,"java.lang.String.format(format, *args)");
            bookNumText.setText(string);

            TextView readNumText = bookItemHolder.getReadNumText();
            String book_topic_list_read_num = context.getString(R.string.book_topic_list_read_num);
            Intrinsics.checkExpressionValueIsNotNull(book_topic_list_read_num, "mContext.getString(R.str…book_topic_list_read_num)");
            // Same pattern as the book count, using readCount and the book_topic_list_read_num
            // template.
            String string2 = String.format(book_topic_list_read_num, new Object[]{Integer.valueOf(book.readCount)});
            Intrinsics.checkExpressionValueIsNotNull(string2, "java.lang.String.format(format, *args)");
            readNumText.setText(string2);
        }
    }
}
