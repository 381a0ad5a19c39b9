/*
 * Compares two book lists for DiffUtil. Identity is the book id, and content equality covers the
 * fields a shelf row shows. From these DiffUtil can turn a list replacement into moves, inserts,
 * removals and changes. Both lists are read in place.
 */
package com.obvevel.app.ui.home.bookshelf;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.data.domain.model.BookItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class BooksDiff extends DiffUtil.Callback {

    public List<BookItem> oldBooks;
    public List<BookItem> newBooks;

    public BooksDiff(List<BookItem> oldBooks, List<BookItem> newBooks) {
        this.oldBooks = oldBooks;
        this.newBooks = newBooks;
    }

    @Override
    public int getOldListSize() {
        return oldBooks.size();
    }

    @Override
    public int getNewListSize() {
        return newBooks.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A matching id means the same book even if other fields differ. For example, a book with
        // id 7 in both lists and a new title is matched here, then reported as changed by
        // areContentsTheSame.
        return oldBooks.get(oldItemPosition).info.id == newBooks.get(newItemPosition).info.id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two null titles count as equal and null against a
        // value does not; the single & is not short-circuit, so every comparison runs.
        BookItem oldBook = oldBooks.get(oldItemPosition);
        BookItem newBook = newBooks.get(newItemPosition);
        // All listed fields must match, including the status, update and chapter fields the row
        // shows; a change in any of them rebinds the row.
        return Intrinsics.areEqual(oldBook.info.cover, newBook.info.cover) & oldBook.info.id == newBook.info.id & Intrinsics.areEqual(oldBook.info.title, newBook.info.title) & Intrinsics.areEqual(oldBook.progress.progressText, newBook.progress.progressText) & Intrinsics.areEqual(oldBook.info.newestChapter, newBook.info.newestChapter) & Intrinsics.areEqual(oldBook.info.author, newBook.info.author) & Intrinsics.areEqual(oldBook.info.category, newBook.info.category) & (oldBook.info.isComplete == newBook.info.isComplete) & (oldBook.progress.progressType == newBook.progress.progressType) & oldBook.info.status == newBook.info.status & oldBook.info.hasUpdate == newBook.info.hasUpdate & Intrinsics.areEqual(oldBook.info.updateText, newBook.info.updateText) & oldBook.info.chapterCount == newBook.info.chapterCount;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        // Any non-null payload makes DiffUtil report content changes as payload updates, so
        // RecyclerView can rebind the existing holder instead of animating a swap to a second one.
        return "";
    }
}
