package com.elritix.data;

import androidx.fragment.app.u0_2;

import app.api2.ApiService;
import common.ErrorDefaults;
import app.book.BookEntity;
import app.core3.ErrorHandler;
import app.adapter.DatabaseHolder;
import reactive.SingleResult;
import app.db.tasks.ChapterCallback;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.network.model.BookModel;
import com.elritix.data.network.model.SimpleBookCatalogModel;
import com.elritix.data.network.model.SimpleChapterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.y0_2;

public final class BookLoader implements Callable {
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

    /**
     * Type 0 loads the chapter catalog and any other type loads the book record. The cache or
     * database read runs inside call(), on whichever thread invokes it.
     */
    @Override
    public final Object call() {
        int type = this.type;
        boolean forceRefresh = this.forceRefresh;
        int bookId = this.bookId;
        CoreDataSource owner = this.owner;
        switch(type) {
            case 0: {
                CoreStore store = owner.store;
                List list = store.localCache.getCatalog(bookId);
                // A missing cache entry is treated as an empty catalog, which forces the remote
                // path.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                SingleResult result;
                // Cached chapters are used only when refresh is not forced and at least one
                // chapter is cached.
                if (!forceRefresh && !list.isEmpty()) {
                    Iterable iterable = (Iterable) list;
                    // Presizes to the cached list's size. The default of 10 applies only when the
                    // size cannot be read.
                    ArrayList chapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (SimpleChapterModel model : (Iterable<SimpleChapterModel>) iterable) {
                        chapters.add(com.facebook.appevents.l_2.T(model, bookId));
                    }
                    result = SingleResult.of(chapters);
                } else {
                    SingleResult<SimpleBookCatalogModel> catalog = ((ApiService) store.remoteSource.api).getSimpleChapters(bookId, 0, null);
                    kotlin.Lazy errorLazy = ErrorDefaults.HANDLER;
                    y0_2 scope = u0_2.v(catalog, catalog, "it");
                    ErrorHandler errorHandler = new ErrorHandler(scope, 16);
                    io.reactivex.internal.operators.single.e_2 checked = new catalog.onErrorResumeNext(errorHandler);
                    // The remote result is wrapped in this order: error check, cache update,
                    // chapter conversion, then a fallback.
                    CacheUpdateFunction cacheUpdate = new CacheUpdateFunction(owner, bookId, 2);
                    SingleFunction onSuccess = new SingleFunction(cacheUpdate, 29);
                    io.reactivex.internal.operators.single.d_2 saved = new checked.doOnSuccess(onSuccess);
                    ChapterCallback chapterCallback = new ChapterCallback(bookId, 13);
                    SingleMapper mapper = new SingleMapper(chapterCallback, 0);
                    io.reactivex.internal.operators.single.e_2 converted = new saved.map(mapper);
                    // The fallback captures the cached list read above, which may be empty,
                    // together with the book id.
                    androidx.compose.runtime.snapshots.s_2 fallback = new androidx.compose.runtime.snapshots.s_2(list, bookId,
                            7);
                    SingleMapper fallbackMapper = new SingleMapper(fallback, 1);
                    result = new converted.onErrorResumeNext(fallbackMapper);
                }
                return result;
            }
            default: {
                CoreStore store = owner.store;
                // Null when the book is not stored; the remote path is then taken.
                BookEntity book = ((AppDatabase) ((DatabaseHolder) store.localSource.databaseHolder).database).bookDao().findBook(bookId);
                // updateTime is in seconds, so it is scaled by 1000 before comparing with
                // milliseconds. 1800000 ms is 30 minutes. For example, a book updated 1000 s ago
                // is 1000000 ms old and stays cached.
                io.reactivex.internal.operators.single.e_2 result;
                // A stored book is reused for 30 minutes after its last update unless a refresh is requested.
                if (book != null && System.currentTimeMillis() - book.updateTime * 1000L <= 1800000L && !forceRefresh && !book.needsRefresh) {
                    io.reactivex.internal.operators.single.b_2 cached = SingleResult.of(book);
                    ModelMapper modelMapper = new ModelMapper(16);
                    SingleMapper mapper = new SingleMapper(modelMapper, 13);
                    result = new cached.map(mapper);
                } else {
                    SingleResult<BookModel> remote = ((ApiService) store.remoteSource.api).getBook(bookId);
                    kotlin.Lazy errorLazy = ErrorDefaults.HANDLER;
                    y0_2 scope = u0_2.v(remote, remote, "it");
                    ErrorHandler errorHandler = new ErrorHandler(scope, 16);
                    io.reactivex.internal.operators.single.e_2 checked = new remote.onErrorResumeNext(errorHandler);
                    BookCacheFunction saveBook = new BookCacheFunction(0, owner);
                    SingleMapper saveMapper = new SingleMapper(saveBook, 10);
                    io.reactivex.internal.operators.single.e_2 saved = new checked.map(saveMapper);
                    // The fallback captures the stored book, which is null when nothing was
                    // stored.
                    BookFallbackFunction fallback = new BookFallbackFunction(book, 0);
                    SingleMapper fallbackMapper = new SingleMapper(fallback, 11);
                    io.reactivex.internal.operators.single.e_2 recovered = new saved.onErrorResumeNext(fallbackMapper);
                    ModelMapper modelMapper = new ModelMapper(15);
                    SingleMapper mapper = new SingleMapper(modelMapper, 12);
                    result = new recovered.map(mapper);
                }
                return result;
            }
        }
    }
}
