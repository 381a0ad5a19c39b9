/*
 * Shows one read-log book in a bottom dialog and offers three actions. showBookInfo stores the
 * book and callback, shows the dialog and then fills the views. onCreate runs on the first show:
 * it binds the views through ButterKnife, opens a ReadLogRepository and wires click streams for
 * the delete, chapter-index and detail buttons. Each stream is given a check that the book field
 * is set and reads that field at click time. Delete reports the id to the callback, removes the
 * log, passes a hint to b.B1 and dismisses; the other two launch an activity for the book id and
 * dismiss.
 */
package com.obvevel.app.ui.home.bookshelf.readlog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.main.ui.home.shelf.readlog.ReadLogRepository;
import com.base.lib.env.AppEnvironment;
import com.base.lib.image.CoverTransform;
import com.data.domain.model.BookItem;
import com.obvevel.app.R;
import com.obvevel.app.ui.detail.BookDetailActivity;
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity;

import io.reactivex.internal.functions.Functions;

import org.support.widget.ui.util.common.CommonUtils;

import p1.m;

import s0.j.a.e.e.m.u.b;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding3.view.RxView;

public class ReadLogBookInfoDialog extends Dialog {

    public BookItem book;
    /**
     * May be null; the delete stream skips the report when no callback is set.
     */
    public ResultCallback callback;
    public ReadLogRepository repository;

    @BindView(R.id.dialog_book_info_category)
    public TextView mCategory;
    @BindView(R.id.dialog_book_info_chapter)
    public TextView mChapter;
    @BindView(R.id.dialog_book_info_cover)
    public ImageView mCover;
    @BindView(R.id.dialog_book_info_delete)
    public Button mDelete;
    @BindView(R.id.dialog_book_info_intro)
    public TextView mIntro;
    @BindView(R.id.dialog_book_info_name)
    public TextView mName;
    @BindView(R.id.dialog_book_info_view_detail)
    public Button mViewDetail;
    @BindView(R.id.dialog_book_info_view_index)
    public Button mViewIndex;

    public ReadLogBookInfoDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    /**
     * Ignores the click value and returns the current book's id, so a later showBookInfo with
     * another book changes what the button acts on.
     */
    public Integer getBookIdOnClick(m ignored) throws Exception {

        return book.info.id;
    }

    /**
     * Removes the given ids from the read log through the repository, passes the context and the
     * remove hint joined with the book title to b.B1, then closes the dialog.
     */
    public void removeReadLogs(ArraySet<Integer> readLogs) throws Exception {
        readLogs.toString();
        repository.removeReads(readLogs);
        b.B1(
                getContext(),
                getContext().getString(R.string.remove_read_log_hint) + book.info.title);
        dismiss();
    }

    public void openBookIndex(BookItem book) throws Exception {
        BookIndexActivity.launch(getContext(), book.info.id);
        dismiss();
    }

    public Integer getBookIdForDetail(m ignored) throws Exception {

        return book.info.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_info);
        // Fills the @BindView fields through ReadLogBookInfoDialog_ViewBinding; it must follow
        // setContentView so the views exist.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // 0 as an ARGB colour is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundColor(0);
        // Full width and content height; gravity 80 is Gravity.BOTTOM, which pins the dialog to
        // the bottom edge.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(80);
        repository = new ReadLogRepository(AppEnvironment.getDatabase());
        // The delete steps are declared in this order: check that book is set, map the click to
        // its id, hand the id to the callback, wrap it in a one-element ArraySet, then
        // removeReadLogs.
        RxView.clicks(mDelete).d(m -> book != null)
                .j(this::getBookIdOnClick)
                .c(id -> {
                    if (callback != null) {
                        callback.onResult(id);
                    }
                }, Functions.d, Functions.c, Functions.c)
                .j(param -> {
                    ArraySet<Integer> readLogs = new ArraySet<>();
                    readLogs.add(param);
                    return readLogs;
                })
                .n(this::removeReadLogs, Functions.e_3, Functions.c, Functions.d);

        RxView.clicks(mViewIndex)
                .d(m -> book != null)
                .j(m -> book)
                .n(this::openBookIndex, Functions.e_3, Functions.c, Functions.d);

        RxView.clicks(mViewDetail)
                .d(m -> book != null)
                .j(this::getBookIdForDetail)
                .n(bookId -> {

                    BookDetailActivity.Launcher.launch(getContext(), bookId);
                    dismiss();
                }, Functions.e_3, Functions.c, Functions.d);
    }

    @Override
    public void show() {
        // A plain show() needs the book already set; showBookInfo avoids this check by calling
        // super.show() directly.
        if (book == null) {
            throw new NullPointerException("please use the method show(Book).");
        }
        super.show();
    }

    public void showBookInfo(BookItem book, ResultCallback callback) {
        this.book = book;
        this.callback = callback;
        // The dialog is shown first because Dialog runs onCreate, and with it the ButterKnife
        // binding, on the first show; setting text before that would find mName and the other
        // views still null.
        super.show();
        this.mName.setText(book.info.title);
        this.mCategory.setText(String.format("%s %s", book.info.author, book.info.category));
        String progressText;
        if (TextUtils.isEmpty(book.progress.progressText)) {
            progressText = getContext().getString(R.string.read_no_progress_hint);
        } else {
            progressText = String.format(
                    getContext().getString(R.string.read_last_read),
                    book.progress.progressText);
        }
        this.mChapter.setText(progressText);
        this.mIntro.setText(book.info.intro);
        this.mCover.setLayerType(1, null);
        // A book without a cover passes null as the image source.
        CommonUtils.imageLoader(getContext())
                .load(book.info.cover == null ? null : book.info.cover.url)
                .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.place_holder_cover))
                        .error(R.drawable.book_error_cover))
                .F(new CoverTransform(getContext()), true)
                .into(this.mCover);
    }

    public interface ResultCallback {

        /**
         * Receives the id of the book whose delete button was pressed.
         */
        void onResult(int id);
    }
}
