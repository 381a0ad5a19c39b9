package com.elritix.data;

import app.book.ReadingStatisticEntity;
import com.elritix.data.transform.ExceptionTransform;
import dao.ReadingStatisticDao;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ExitRecommendLoader implements Callable {
    public final int type;
    public final CoreDataSource owner;
    public final int bookId;
    public final int chapterId;

    public ExitRecommendLoader(CoreDataSource coreDataSource, int bookId, int chapterId, int type) {
        this.type = type;
        this.owner = coreDataSource;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    /**
     * Type 0 reports reading time; any other type fetches the exit-reader recommendation.
     */
    @Override
    public final Object call() {
        int type = this.type;
        int chapterId = this.chapterId;
        int bookId = this.bookId;
        CoreDataSource owner = this.owner;
        switch(type) {
            case 0: {
                // For this kind the two ids are the statistic row's keys: bookId holds the date,
                // chapterId the user id.
                CoreStore store = owner.store;
                ReadingStatisticDao statisticDao = store.getDatabase().readingStatisticDao();
                // The row stored under date 0 for this user is added to the date's own row. A
                // missing row counts as zero.
                ReadingStatisticEntity total = statisticDao.get(0, chapterId);
                int totalDuration = total != null ? total.pendingTimeSeconds : 0;
                ReadingStatisticEntity statistic = statisticDao.get(bookId, chapterId);
                if (statistic == null) {
                    // A missing row becomes an empty one, so only the date-0 time is reported.
                    statistic = new ReadingStatisticEntity(bookId, chapterId, 0, 0);
                }
                // Only the sum is used; nothing is written back here. For example, 120 under date
                // 0 plus 30 for the date reports 150.
                int duration = ReadingStatisticEntity.copy(statistic, 0, statistic.pendingTimeSeconds + totalDuration, 7).pendingTimeSeconds;
                return store.getRemote().reportReading(duration);
            }
            default: {
                Single<com.elritix.data.network.model.ExitReaderRecommendModel> remote = owner.store.getRemote().getExitReaderRecommend(bookId, chapterId);
                Single checked = remote.onErrorResumeNext(e -> Single.error(ExceptionTransform.INSTANCE.resolveError(e)));
                ModelMapper2 modelMapper = new ModelMapper2(18);
                return checked.map(modelMapper::invoke);
            }
        }
    }
}
