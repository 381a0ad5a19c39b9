/*
 * Wraps a horizontal book row. The item view is itself a RecyclerView, and a touch listener
 * forwards the tapped item's position inside that row to whatever OnItemSelectListener is set.
 * BookCoverAdapter is the inner adapter for that row: for each BookInfo it fills
 * totoro_store_item3_book with the name and starts the cover image request.
 * HorizontalScrollListAdapter creates the holder, sets itemListener after construction, and
 * attaches a new BookCoverAdapter on each bind.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.data.book.model.BookCover;
import com.data.book.model.BookInfo;
import com.obvevel.app.R;

import core.common.util.ui.view.ext.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import y1.a.a.c.c;

public final class HorizontalScrollHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final View rootView;

    /**
     * While this is null, taps on the row are dropped without any callback.
     */
    public OnItemSelectListener itemListener;

    public HorizontalScrollHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // The item view must be a RecyclerView, or this cast throws ClassCastException; rootView
        // and recyclerView then refer to the same object.
        recyclerView = (RecyclerView) itemView;
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                // The field is read at click time, so a listener set after construction is still
                // used.
                OnItemSelectListener item = itemListener;
                if (item != null)
                    item.onItemSelected(position);
            }


        });
    }

    public interface OnItemSelectListener {
        void onItemSelected(int bookPosition);
    }

    public static final class BookCoverAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

        @Override
        public void convert(BaseViewHolder helper, BookInfo book) {
            Intrinsics.checkNotNullParameter(book, "book");
            // The name is set as it is, without the b.g2 wrapping that BookCoverAdapter2 applies.
            helper.setText(R.id.store_item_book_name, book.name);
            View view = helper.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "helper.itemView");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "helper.itemView.context");
            ImageView imageView = helper.getView(R.id.store_item_book_cover);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "helper.getView<ImageView\u2026id.store_item_book_cover)");
            ImageView cover = imageView;
            BookCover bookCover = book.cover;
            // A null cover or a null url leaves url as an empty string, so the request builder
            // never receives null.
            String url = "";
            if (bookCover != null) {
                String url2 = bookCover.url;
                if (url2 != null) {
                    url = url2;
                }
            }
            c requestBuilder = (c) CommonUtils.getRequestManager(context)
                    .m();
            requestBuilder.h1 = url;
            requestBuilder.k1 = true;
            requestBuilder.placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.book_error_cover).into(cover);
        }


        //构造方法，传入布局
        public BookCoverAdapter() {
            super(R.layout.totoro_store_item3_book);

        }


    }

}
