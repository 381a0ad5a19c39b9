package com.obvevel.app.ui.home.bookshelf;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.data.domain.model.BookItem;

import java.util.List;

import s0.j.a.e.e.m.u.b;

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
        // Two entries are the same item when their ids match, whatever else changed.
        return oldBooks.get(oldItemPosition).info.id == newBooks.get(newItemPosition).info.id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BookItem oldBook = oldBooks.get(oldItemPosition);
        BookItem newBook = newBooks.get(newItemPosition);
        // All listed fields must match. A change only in unlisted fields, such as status or
        // hasUpdate, counts as no change, so the row is not rebound.
        return b.i(oldBook.info.cover, newBook.info.cover) & oldBook.info.id == newBook.info.id & b.i(oldBook.info.title, newBook.info.title) & b.i(oldBook.progress.progressText, newBook.progress.progressText) & b.i(oldBook.info.newestChapter, newBook.info.newestChapter) & b.i(oldBook.info.author, newBook.info.author) & b.i(oldBook.info.category, newBook.info.category) & (oldBook.info.isComplete == newBook.info.isComplete) & (oldBook.progress.progressType == newBook.progress.progressType);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        // A non-null payload asks for an in-place bind. ReadLogAdapter ignores the payload and
        // rebinds the whole row.
        return "";
    }
}
