package com.elritix.data;

import cache.ChapterStorage;
import reactive.SingleResult;
import results.ChapterResult;

import com.tencent.mmkv.MMKV;
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;

import java.util.concurrent.Callable;

/**
 * Loads a chapter for reading. It uses the per-book MMKV cache when the cached copy may be shown,
 * and otherwise requests it with the caller's source and auto-buy flag.
 */
public final class ChapterLoader implements Callable {
    public final CoreDataSource owner;
    public final int bookId;
    public final int chapterId;
    public final boolean checkVip;
    public final boolean autoBuy;
    public final String source;

    public ChapterLoader(CoreDataSource coreDataSource, int bookId, int chapterId, boolean checkVip, boolean autoBuy, String source) {
        this.owner = coreDataSource;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.checkVip = checkVip;
        this.autoBuy = autoBuy;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        CoreDataSource owner = this.owner;
        CoreStore store = owner.store;
        ChapterStorage storage = (ChapterStorage) store.localCache.chapterStorage;
        int bookId = this.bookId;
        MMKV mmkv = ChapterStorage.forBook(bookId);
        int chapterId = this.chapterId;
        // The chapter id as a string is the key, e.g. "12". A missing key yields null and skips
        // parsing.
        String json = mmkv.decodeString(String.valueOf(chapterId));
        ChapterDetailModel model;
        if (json == null) {
            model = null;
        } else {
            model = (ChapterDetailModel) new ChapterDetailModelJsonAdapter(storage.getMoshi()).fromJson(json);
        }
        CacheUpdateFunction cacheUpdate = new CacheUpdateFunction(owner, bookId, 4);
        boolean autoBuy = this.autoBuy;
        String source = this.source;
        if (model != null) {
            int vip = model.vip;
            // A cached vip chapter is rejected when checkVip is set, and also whenever VIP is not
            // enabled on the store. Non-vip chapters pass both tests.
            if ((!checkVip || vip != 1) && (vip != 1 || store.vipEnabled)) {
                // Cached metadata without content still needs the network. ConsumerDelegate mode 0
                // passes the response to the cache update.
                if (model.content == null) {
                    io.reactivex.internal.operators.single.e_2 request = store.remoteSource.getChapter(source, bookId, chapterId, autoBuy, true);
                    ConsumerDelegate consumer = new ConsumerDelegate(cacheUpdate, 0);
                    io.reactivex.internal.operators.single.d_2 saved = new request.doOnSuccess(consumer);
                    ResponseMapper responseMapper = new ResponseMapper(20);
                    SingleFunction mapper = new SingleFunction(responseMapper, 6);
                    return new saved.map(mapper);
                }
                // Cached content is returned directly as a successful result, without any request.
                return SingleResult.of(new ChapterResult(true, 0, "", com.facebook.appevents.l_2.e0(model), null, false, 0, null, 0));
            }
        }
        // Reached when nothing is cached or the cached chapter fails the VIP test.
        io.reactivex.internal.operators.single.e_2 request = store.remoteSource.getChapter(source, bookId, chapterId, autoBuy, true);
        ConsumerDelegate consumer = new ConsumerDelegate(cacheUpdate, 1);
        io.reactivex.internal.operators.single.d_2 saved = new request.doOnSuccess(consumer);
        ModelMapper modelMapper = new ModelMapper(20);
        SingleMapper mapper = new SingleMapper(modelMapper, 19);
        return new saved.map(mapper);
    }
}
