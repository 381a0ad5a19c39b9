/*
 * Shows a sheet anchored to the bottom of the screen with one shelf book's title, category and
 * author, last-read chapter, intro and cover, plus buttons to remove the book from the shelf, open
 * its chapter index or open its detail page. bindBook stores the book and shows the window. The
 * first show runs onCreate, which binds the views, styles the window, builds the ShelfViewModel
 * and wires the three button click streams. Each stream reads currentItem at click time, so
 * binding another book redirects the buttons without rewiring them, and every button action ends
 * by dismissing the dialog.
 */
package com.obvevel.app.ui.home.bookshelf.shelf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;
import com.obvevel.app.ui.detail.BookDetailActivity;
import com.obvevel.app.ui.home.bookshelf.readlog.ReadLogBookInfoDialog;
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity;

import io.reactivex.internal.functions.Functions;

import java.util.Set;

import shared.app.arch.ui.home.bookshelf.shelf.ShelfViewModel;
import shared.toolkit.app.extensions.extras.misc.utils.AppUtils;
import shared.novel.app.engine.boot.AppStartup;
import shared.novel.app.graphics.CoverTransform;
import shared.novel.app.hub.AppEnvironment;
import shared.reader.domain.model.BookItem;

import vendor.base.foundation.android.runtime.common.CommonUtils;
import com.bumptech.glide.request.RequestOptions;

public class ShelfBookInfoDialog extends Dialog {

    /**
     * The book on display; it is null until bindBook runs, and the click streams drop clicks while
     * it is null.
     */
    public BookItem currentItem;

    /**
     * Created in onCreate, so it stays null until the dialog is first shown.
     */
    public ShelfViewModel controller;

    @BindView(R.id.dialog_book_info_category) public TextView mCategory;
    @BindView(R.id.dialog_book_info_chapter) public TextView mChapter;
    @BindView(R.id.dialog_book_info_cover) public ImageView mCover;
    @BindView(R.id.dialog_book_info_delete) public Button mDelete;
    @BindView(R.id.dialog_book_info_intro) public TextView mIntro;
    @BindView(R.id.dialog_book_info_name) public TextView mName;
    @BindView(R.id.dialog_book_info_view_detail) public Button mViewDetail;
    @BindView(R.id.dialog_book_info_view_index) public Button mViewIndex;

    /**
     * Given the removed book's id when delete is pressed, if set; bindBook clears it.
     */
    public ReadLogBookInfoDialog.ResultCallback readLogCallback;

    public ShelfBookInfoDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    public void show() {
        // Calling show directly without bindBook fails here, because the views would have no book
        // to display.
        if (currentItem == null) {
            throw new NullPointerException("please use the method show(Book).");
        }
        super.show();
    }

    public void bindBook(BookItem item, ReadLogBookInfoDialog.ResultCallback callback) {
        currentItem = item;
        readLogCallback = null;
        // Showing first matters: on the first call this runs onCreate, which binds the view fields
        // that the lines below write to, and setting text before it would hit null views.
        super.show();

        mName.setText(item.bookInfo.title);
        // The upper-case %S conversion prints the author in capitals, so author abc appears as ABC
        // after the category.
        mCategory.setText(String.format("%s %S", item.bookInfo.category, item.bookInfo.author));
        // An empty or null chapter name shows the no-progress hint; otherwise the name is put into
        // the last-read string.
        String chapter = TextUtils.isEmpty(item.progress.chapterName)
                ? getContext().getString(R.string.read_no_progress_hint)
                : String.format(getContext().getString(R.string.read_last_read), item.progress.chapterName);
        mChapter.setText(chapter);
        mIntro.setText(item.bookInfo.intro);
        mCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // With no cover the model is null, and since no fallback drawable is set, Glide shows the
        // error drawable.
        CommonUtils.glideWith(getContext())
                .load(item.bookInfo.cover == null ? null : item.bookInfo.cover.url)
                .apply(new RequestOptions().placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.book_error_cover))
                .transform(new CoverTransform(getContext()), true)
                .into(mCover);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_info);
        ButterKnife.bind(this);

        // The window is made transparent, full width, as tall as its content and pinned to the
        // bottom, so only the layout's own background shows as a sheet along the bottom edge.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // Built for each dialog from the current user id, device id and app key.
        controller = new ShelfViewModel(
                AppEnvironment.getUserId(),
                AppEnvironment.getDeviceId(),
                AppEnvironment.getAppKey()
        );
        // Delete takes the current book's id, tells readLogCallback if one is set, wraps the id in
        // a one-element set and passes the set to removeFromShelf.
        AppUtils.clicks(mDelete)
                .filter(__ -> currentItem != null)
                .map(__ -> currentItem.bookInfo.id)
                .doOnEach(id -> {
                    if (readLogCallback != null)
                        readLogCallback.onResult(id);
                }, Functions.d, Functions.c, Functions.c)
                .map(id -> {
                    Set<Integer> idSet = new ArraySet<>();
                    idSet.add(id);
                    return idSet;
                }).subscribe(this::removeFromShelf, Functions.e_3, Functions.c, Functions.d);
        // Index hands the current book to openBookIndex.
        AppUtils.clicks(mViewIndex)
                .filter(__ -> currentItem != null)
                .map(__ -> currentItem)
                .subscribe(this::openBookIndex, Functions.e_3, Functions.c, Functions.d);
        // Detail launches the detail screen for the current book's id, then dismisses the dialog.
        AppUtils.clicks(mViewDetail)
                .filter(__ -> currentItem != null)
                .map(__ -> currentItem.bookInfo.id)
                .subscribe(id -> {
                    BookDetailActivity.Launcher.launch(getContext(), id);
                    dismiss();
                }, Functions.e_3, Functions.c, Functions.d);
    }

    /**
     * Removes the ids through the view model, shows a toast with the hint followed by the current
     * title, calls AppStartup.refresh, then dismisses. It is declared to throw so that it fits the
     * RxJava consumer signature.
     */
    public void removeFromShelf(Set<Integer> ids) throws Exception {
        controller.removeBooks(ids);
        AppUtils.showToast(getContext(), getContext().getString(R.string.remove_shelf_hint) + currentItem.bookInfo.title);
        AppStartup.refresh();
        dismiss();
    }

    /**
     * Opens the index screen for the given book's id, then dismisses the dialog.
     */
    public void openBookIndex(BookItem item) throws Exception {
        BookIndexActivity.launch(getContext(), item.bookInfo.id);
        dismiss();
    }

}
