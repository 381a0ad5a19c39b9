package com.elritix.data;

import cache.ChapterStorage;
import reactive.SingleResult;

import com.tencent.mmkv.MMKV;
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;

import java.util.concurrent.Callable;

/**
 * Loads one chapter, preferring the per-book MMKV cache. Unlike ChapterLoader, it always requests
 * with source "read" and both flags false, and never checks whether VIP is enabled on the store.
 */
public final class ChapterCacheLoader implements Callable {
    public final CoreDataSource owner;
    public final int bookId;
    public final int chapterId;
    public final boolean checkVip;

    public ChapterCacheLoader(int bookId, int chapterId, CoreDataSource coreDataSource, boolean checkVip) {
        this.owner = coreDataSource;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.checkVip = checkVip;
    }

    @Override
    public final Object call() throws Exception {
        CoreDataSource owner = this.owner;
        CoreStore store = owner.store;
        ChapterStorage storage = (ChapterStorage) store.localCache.chapterStorage;
        int bookId = this.bookId;
        MMKV mmkv = ChapterStorage.forBook(bookId);
        int chapterId = this.chapterId;
        // Chapters are stored under their id as a string key, e.g. chapter 12 under "12". A
        // missing key yields null and skips parsing.
        String json = mmkv.decodeString(String.valueOf(chapterId));
        ChapterDetailModel model;
        if (json == null) {
            model = null;
        } else {
            model = (ChapterDetailModel) new ChapterDetailModelJsonAdapter(storage.getMoshi()).fromJson(json);
        }
        CacheUpdateFunction cacheUpdate = new CacheUpdateFunction(owner, bookId, 1);
        // A cached chapter is reused only if it exists and, when checkVip is set, is not marked
        // vip == 1.
        if (model != null && (!checkVip || model.vip != 1)) {
            // A cached entry without content still goes to the network, with a different consumer
            // and mapper than the uncached path.
            if (model.content == null) {
                io.reactivex.internal.operators.single.e_2 request = store.remoteSource.getChapter("read", bookId, chapterId, false, false);
                CacheUpdateConsumer consumer = new CacheUpdateConsumer(cacheUpdate, 1);
                SingleFunction onSuccess = new SingleFunction(consumer, 17);
                io.reactivex.internal.operators.single.d_2 saved = new request.doOnSuccess(onSuccess);
                ResponseMapper responseMapper = new ResponseMapper(26);
                SingleFunction mapper = new SingleFunction(responseMapper, 18);
                return new saved.map(mapper);
            }
            io.reactivex.internal.operators.single.b_2 cached = SingleResult.of(model);
            ResponseMapper responseMapper = new ResponseMapper(27);
            SingleFunction mapper = new SingleFunction(responseMapper, 14);
            return new cached.map(mapper);
        }
        // Reached when nothing is cached or the VIP check rejects the cached chapter.
        io.reactivex.internal.operators.single.e_2 request = store.remoteSource.getChapter("read", bookId, chapterId, false, false);
        CacheUpdateConsumer consumer = new CacheUpdateConsumer(cacheUpdate, 0);
        SingleFunction onSuccess = new SingleFunction(consumer, 15);
        io.reactivex.internal.operators.single.d_2 saved = new request.doOnSuccess(onSuccess);
        ResponseMapper responseMapper = new ResponseMapper(25);
        SingleFunction mapper = new SingleFunction(responseMapper, 16);
        return new saved.map(mapper);
    }
}
