/*
 * Builds a Single of ChapterResult for one chapter, serving it from the book's MMKV chapter store
 * when possible. The JSON stored under the chapter id is decoded, and a cached chapter is used
 * directly only when it passes the VIP checks and has content. Otherwise the chapter is requested
 * through the store with the given source and autoBuy flag. Each response is passed to an
 * ActionHandler before ResponseMapper, wrapped in DelegatingFunction2, turns it into the result.
 */
package com.elritix.data;

import com.elritix.data.cache.CacheClient;
import io.reactivex.Single;
import results.ChapterResult;

import com.tencent.mmkv.MMKV;
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;
import com.elritix.data.network.model.ChapterDetailNewModel;

import java.util.concurrent.Callable;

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
        CacheClient storage = store.getCache();
        int bookId = this.bookId;
        MMKV mmkv = storage.chapterStore(bookId);
        int chapterId = this.chapterId;
        String json = mmkv.decodeString(String.valueOf(chapterId));
        ChapterDetailModel model;
        if (json == null) {
            model = null;
        } else {
            model = new ChapterDetailModelJsonAdapter(storage.getSerializer()).fromJson(json);
        }
        // Built before the branch so both request paths share it; ConsumerDelegate hands it every
        // successful response ahead of mapping.
        ActionHandler cacheUpdate = new ActionHandler(owner, bookId, 4);
        boolean autoBuy = this.autoBuy;
        String source = this.source;
        if (model != null) {
            int vip = model.getVip();
            // A VIP chapter (vip == 1) is refused from cache when checkVip is set or when nobody
            // is logged in, while a non-VIP chapter passes both tests. For example, vip 1 with
            // checkVip false and a logged-in user is served from cache.
            if ((!checkVip || vip != 1) && (vip != 1 || store.getLoggedIn())) {
                // An entry with empty content still goes to the network, but with consumer mode 0
                // and mapper variant 6 instead of the 1 and 19 used below.
                if (model.getContent().isEmpty()) {
                    Single<ChapterDetailNewModel> request = store.getChapter(source, bookId, chapterId, autoBuy, true);
                    ConsumerDelegate consumer = new ConsumerDelegate(cacheUpdate, 0);
                    Single<ChapterDetailNewModel> saved = request.doOnSuccess(consumer);
                    ResponseMapper responseMapper = new ResponseMapper(20);
                    DelegatingFunction2 mapper = new DelegatingFunction2(responseMapper, 6);
                    return saved.map(mapper);
                }
                // A cache hit is wrapped straight into a ChapterResult from the decoded model, and
                // no request is made.
                return Single.just(new ChapterResult(true, 0, "", EntityMappersKt.toDomain(model), null, false, 0, null, 0));
            }
        }
        // Reached when nothing is stored, decoding gave null, or the VIP checks refused the entry.
        Single<ChapterDetailNewModel> request = store.getChapter(source, bookId, chapterId, autoBuy, true);
        ConsumerDelegate consumer = new ConsumerDelegate(cacheUpdate, 1);
        Single<ChapterDetailNewModel> saved = request.doOnSuccess(consumer);
        ResponseMapper modelMapper = new ResponseMapper(20);
        DelegatingFunction2 mapper = new DelegatingFunction2(modelMapper, 19);
        return saved.map(mapper);
    }
}
