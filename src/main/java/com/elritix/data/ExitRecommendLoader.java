package com.elritix.data;

import androidx.fragment.app.u0_2;

import app.api2.ApiService;
import common.ErrorDefaults;
import app.book.ReadingStatisticEntity;
import app.core3.ErrorHandler;
import local.ReadingStatisticDao;
import app.adapter.DatabaseHolder;
import reactive.SingleResult;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.network.model.ExitReaderRecommendModel;

import java.util.concurrent.Callable;

import kotlinx.coroutines.y0_2;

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
                CoreStore store = owner.store;
                ReadingStatisticDao statisticDao = ((AppDatabase) ((DatabaseHolder) store.localSource.databaseHolder).database).readingStatisticDao();
                // The row stored under book id 0 for this chapter is added to the book's own row.
                // A missing row counts as zero.
                ReadingStatisticEntity total = statisticDao.get(0, chapterId);
                int totalDuration = total != null ? total.duration : 0;
                ReadingStatisticEntity statistic = statisticDao.get(bookId, chapterId);
                if (statistic == null) {
                    // A missing book row becomes an empty one, so only the book-0 duration is
                    // reported.
                    statistic = new ReadingStatisticEntity(chapterId, bookId, 0, 0);
                }
                // Only the sum is used; nothing is written back here. For example, 120 under book
                // 0 plus 30 for the book reports 150.
                int duration = ReadingStatisticEntity.copy(statistic, 0, statistic.duration + totalDuration, 7).duration;
                return ((ApiService) store.remoteSource.api).reportReading(duration);
            }
            default: {
                SingleResult<ExitReaderRecommendModel> remote = ((ApiService) owner.store.remoteSource.api).getExitReaderRecommend(bookId, chapterId);
                kotlin.Lazy errorLazy = ErrorDefaults.HANDLER;
                y0_2 scope = u0_2.v(remote, remote, "it");
                ErrorHandler errorHandler = new ErrorHandler(scope, 16);
                io.reactivex.internal.operators.single.e_2 checked = new remote.onErrorResumeNext(errorHandler);
                ModelMapper modelMapper = new ModelMapper(18);
                SingleMapper mapper = new SingleMapper(modelMapper, 17);
                return new checked.map(mapper);
            }
        }
    }
}
