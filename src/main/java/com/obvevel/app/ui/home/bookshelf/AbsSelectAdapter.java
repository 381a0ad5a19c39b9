/*
 * Adds multi-select to book lists built on BaseQuickAdapter. Rows are bound by the subclass's
 * bindBookItem. The selection is kept as a set of book ids, and every change pushes the new count
 * through selectionCountSubject and then refreshes the affected rows. Positions passed in count
 * header views, and getItem subtracts them.
 */
package com.obvevel.app.ui.home.bookshelf;

import androidx.collection.ArraySet;

import com.base.lib.util.rx.RxSubject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.data.domain.model.BookItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbsSelectAdapter extends BaseQuickAdapter<BookItem, BaseViewHolder> {

    /**
     * Holds book ids, not positions, so a selection still matches the same books after the list is
     * reordered; ArraySet ignores an id that is added twice.
     */
    public final ArraySet<Integer> selectedIds = new ArraySet<>();

    /**
     * Read by subclasses while binding; ReadLogAdapter shows each row's shadow only while this is
     * true.
     */
    public boolean editMode;

    /**
     * Starts at 0, so observers see an empty selection before anything is picked.
     */
    public final RxSubject<Integer> selectionCountSubject = new RxSubject<>(0);

    public AbsSelectAdapter() {
        super(new ArrayList<>());
    }

    public abstract void bindBookItem(BaseViewHolder helper, BookItem item);

    @Override
    public void convert(BaseViewHolder helper, BookItem item) {
        bindBookItem(helper, item);
    }

    @Override
    public BookItem getItem(int position) {
        // Takes an adapter position that counts headers first, so with one header, item 0 of mData
        // sits at position 1.
        return mData.get(position - getHeaderLayoutCount());
    }

    public final void selectAll() {
        List<BookItem> data = getData();
        Collection<Integer> ids = new ArrayList<>(data.size());
        for (BookItem item : data) {
            ids.add(item.info.id);
        }
        selectedIds.addAll(ids);
        selectionCountSubject.subject.onNext(getData().size());
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        selectedIds.clear();
        selectionCountSubject.subject.onNext(0);
        notifyDataSetChanged();
    }

    public final void toggleSelection(int position) {
        final BookItem book = getItem(position);
        if (selectedIds.contains(book.info.id)) {
            selectedIds.remove(book.info.id);
        } else {
            selectedIds.add(book.info.id);
        }
        selectionCountSubject.subject.onNext(selectedIds.size());
        // Passing position as a non-null payload asks RecyclerView for a partial rebind of that
        // row rather than a full one.
        notifyItemChanged(position, position);
    }
}
