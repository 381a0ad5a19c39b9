/*
 * Builds the Single that a CoreDataSource returns for one book, choosing between stored data and
 * the network. Type 0 yields the book's chapter list. A non-empty cached catalog is mapped to
 * domain chapters unless a refresh is forced. Otherwise the remote catalog is fetched, its errors
 * are translated, and the chapters are saved and mapped, with any failure falling back to the
 * cached list. Every other type yields the book row from the book DAO while it is fresh, and
 * otherwise fetches it from the remote and inserts it.
 */
package com.elritix.data;

import app.api2.ApiService;
import app.book.BookEntity;
import com.elritix.data.transform.ExceptionTransform;

import com.elritix.data.network.model.BookModel;
import com.elritix.data.network.model.ChapterModel;
import com.elritix.data.network.model.SimpleBookCatalogModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class BookLoader implements Callable {
    /**
     * 0 selects the chapter catalog path, and any other value selects the book path.
     */
    public final int type;
    public final CoreDataSource owner;
    public final int bookId;
    public final boolean forceRefresh;

    public BookLoader(int bookId, int type, CoreDataSource coreDataSource, boolean forceRefresh) {
        this.type = type;
        this.owner = coreDataSource;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object call() {
        int type = this.type;
        boolean forceRefresh = this.forceRefresh;
        int bookId = this.bookId;
        CoreDataSource owner = this.owner;
        switch(type) {
            case 0: {
                CoreStore store = owner.store;
                // A null from the cache becomes an empty list, so the isEmpty test treats a
                // missing catalog and an empty one alike as a miss.
                List list = store.getCache().getCatalog(bookId);
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                Single result;
                if (!forceRefresh && !list.isEmpty()) {
                    Iterable<ChapterModel> iterable = (Iterable<ChapterModel>) list;
                    // collectionSizeOrDefault gives the size of a collection, or 10 for other
                    // iterables, and is used only as the initial capacity.
                    ArrayList chapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (ChapterModel model : iterable) {
                        chapters.add(EntityMappersKt.toDomain(model, bookId));
                    }
                    result = Single.just(chapters);
                } else {
                    Single<SimpleBookCatalogModel> catalog = store.getRemote().getSimpleChapters(bookId, 0, null);
                    Single<SimpleBookCatalogModel> checked = catalog.onErrorResumeNext(e -> Single.error(ExceptionTransform.INSTANCE.resolveError(e)));
                    // The raw models are saved before mapping, so an exception thrown while saving
                    // also sends the chain to the fallback below.
                    Single<SimpleBookCatalogModel> saved = checked.doOnSuccess(model -> store.getCache().saveCatalog(bookId, model.getChapters()));
                    Single<List> converted = saved.map(model -> toChapters(model.getChapters(), bookId));
                    final List cached = list;
                    // Any failure maps the cached list instead, so this branch emits a list rather
                    // than an error; with an empty cache that list is empty. For example, a forced
                    // refresh with 3 cached chapters and no network yields those 3.
                    result = converted.onErrorResumeNext(e -> Single.just(toChapters(cached, bookId)));
                }
                return result;
            }
            default: {
                CoreStore store = owner.store;
                // The row is read once, when call() runs, and both the cached path and the error
                // fallback below reuse this same snapshot.
                BookEntity book = store.getDatabase().bookDao().findBook(bookId);
                // chapterLatestUpdate holds when the book was saved, in seconds, so it is scaled by
                // 1000 before comparing with milliseconds. 1800000 ms is 30 minutes. For example,
                // a book saved 1000 s ago is 1000000 ms old and stays cached.
                Single result;
                // A stored book is reused for 30 minutes after it was saved unless a refresh is requested.
                if (book != null && System.currentTimeMillis() - book.getChapterLatestUpdate() * 1000L <= 1800000L && !forceRefresh && !book.getBookUpdateState()) {
                    result = Single.just(book).map(EntityMappersKt::toDomain);
                } else {
                    Single<BookModel> remote = store.getRemote().getBook(bookId);
                    Single<BookModel> checked = remote.onErrorResumeNext(e -> Single.error(ExceptionTransform.INSTANCE.resolveError(e)));
                    Single<BookEntity> saved = checked.map(model -> {
                        // The save time is stored in seconds, which is why the age test above
                        // multiplies it by 1000; the inserted entity, not the raw model, is what
                        // gets mapped.
                        BookEntity entity = EntityMappersKt.toEntity(model, System.currentTimeMillis() / 1000L);
                        store.getDatabase().bookDao().insert(entity);
                        return entity;
                    });
                    // The fallback captures the stored book, which is null when nothing was
                    // stored: the error then reaches the caller.
                    Single<BookEntity> recovered = saved.onErrorResumeNext(e -> book != null ? Single.just(book) : Single.error(e));
                    result = recovered.map(EntityMappersKt::toDomain);
                }
                return result;
            }
        }
    }

    /**
     * Tags every model with bookId; both the success path and the fallback path of type 0 use it,
     * so both produce the same element type.
     */
    private static List toChapters(List<ChapterModel> models, int bookId) {
        ArrayList chapters = new ArrayList<>(models.size());
        for (ChapterModel model : models) {
            chapters.add(EntityMappersKt.toDomain(model, bookId));
        }
        return chapters;
    }
}
