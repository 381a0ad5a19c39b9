/*
 * Builds a Single of ChapterDetail for one chapter, reading the book's MMKV chapter store first
 * and using the network otherwise. The JSON stored under the chapter id is decoded with an adapter
 * built on the cache serializer, and the same adapter writes each fetched chapter back. A cached
 * chapter is mapped directly when it has content and, if checkVip is set, is not VIP. Otherwise
 * getChapter is called with source "read" and both flags false, the response is saved, and it is
 * then mapped with its unlock price and unlock state.
 */
package com.elritix.data;

import com.tencent.mmkv.MMKV;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;
import com.elritix.data.network.model.ChapterDetailNewModel;
import com.elritix.domain.model.ChapterDetail;

import io.reactivex.Single;

import java.util.concurrent.Callable;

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
        int bookId = this.bookId;
        MMKV mmkv = store.getCache().chapterStore(bookId);
        int chapterId = this.chapterId;
        ChapterDetailModelJsonAdapter adapter = new ChapterDetailModelJsonAdapter(store.getCache().getSerializer());
        // A missing key yields null here, which leaves model null and forces a request.
        String json = mmkv.decodeString(String.valueOf(chapterId));
        ChapterDetailModel model;
        if (json == null) {
            model = null;
        } else {
            model = adapter.fromJson(json);
        }
        // vip == 1 forces a request only when checkVip is true; with checkVip false, a VIP chapter
        // is served from cache like any other.
        if (model != null && (!checkVip || model.getVip() != 1)) {
            // A cached entry without content still goes to the network.
            if (model.getContent().isEmpty()) {
                return store.getChapter("read", bookId, chapterId, false, false)
                        .doOnSuccess(response -> save(mmkv, adapter, response))
                        .map(ChapterCacheLoader::toDetail);
            }
            return Single.just(model).map(EntityMappersKt::toDomain);
        }
        return store.getChapter("read", bookId, chapterId, false, false)
                .doOnSuccess(response -> save(mmkv, adapter, response))
                .map(ChapterCacheLoader::toDetail);
    }

    /** The decoded chapter is kept under its id. */
    private static void save(MMKV mmkv, ChapterDetailModelJsonAdapter adapter, ChapterDetailNewModel response) {
        ChapterDetailModel chapter = response.getChapter();
        // The key is the id inside the response, not this.chapterId, so a later read finds the
        // entry only when the two are equal.
        mmkv.encode(String.valueOf(chapter.getId()), adapter.toJson(chapter));
    }

    private static ChapterDetail toDetail(ChapterDetailNewModel response) {
        ChapterDetail detail = EntityMappersKt.toDomain(response.getChapter());
        // The price comes from the response wrapper, not from the chapter model.
        detail.setPrice(response.getRealUnlockPrice());
        // Only this_subscribe == 1 counts as unlocked; 0 or any other value gives false.
        detail.setActualUnlock(response.getActual() == 1);
        return detail;
    }
}
