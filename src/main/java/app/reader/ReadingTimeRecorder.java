/*
 * Adds reading seconds to the current day's statistics row for the signed-in user, creating the
 * row if needed. When nobody is signed in, it uses user 0. It runs on the io scheduler from
 * ReadingStatsViewModel.report and, with notify set, signals that view model afterwards.
 */
package app.reader;

import androidx.room.RoomDatabase;

import util.CommonUtils;
import dao.ReadingStatisticDao;
import app.book.ReadingStatisticEntity;
import app.book.UserEntity;
import app.functional.ThrowingRunnable;

import com.elritix.data.CoreStore;
import com.elritix.data.database.AppDatabase;

public final class ReadingTimeRecorder implements ThrowingRunnable {

    public final ReadingStatsViewModel task;
    public final int maxSeconds;
    public final boolean notify;

    public ReadingTimeRecorder(ReadingStatsViewModel task, int maxSeconds, boolean notify) {
        this.task = task;
        this.maxSeconds = maxSeconds;
        this.notify = notify;
    }

    @Override
    public final void run() {
        int startOfDay = (int) (CommonUtils.startOfDayGmt8(System.currentTimeMillis()) / 1000L);
        ReadingStatsViewModel vm = this.task;
        CoreStore store = vm.repository.store;
        UserEntity user = store.getDatabase().userDao().getLoginUser();
        int uid = user != null ? user.getUid() : 0;

        // Seconds passed today, capped at the given maximum
        int elapsed = (int) (System.currentTimeMillis() / 1000 - startOfDay);
        // Caps the credit at the time since the day started. For example, a 120-second report made
        // 50 seconds into the day records only 50.
        int seconds = Math.min(this.maxSeconds, elapsed);
        ReadingStatisticDao historyDao = store.getDatabase().readingStatisticDao();
        ReadingStatisticEntity existing = historyDao.get(startOfDay, uid);
        RoomDatabase database = historyDao.database;
        ReadingStatisticEntity statistic;
        if (existing == null) {
            // A new row starts with both total and pending equal to seconds.
            statistic = new ReadingStatisticEntity(startOfDay, uid, seconds, seconds);
            database.assertNotSuspendingTransaction();
            database.beginTransaction();

            try {
                historyDao.insert(statistic);
                database.setTransactionSuccessful();
            } finally {
                // If setTransactionSuccessful was not reached, endTransaction rolls back, so a
                // failed insert leaves the row unchanged.
                database.endTransaction();
            }
        } else {
            int total = existing.totalTimeSeconds + seconds;
            int pending = existing.pendingTimeSeconds + seconds;
            statistic = ReadingStatisticEntity.copy(existing, total, pending, 3);
            database.assertNotSuspendingTransaction();
            database.beginTransaction();

            try {
                historyDao.insert(statistic);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        if (this.notify) {
            // The day start is computed again here rather than reusing startOfDay. The emitted
            // value feeds the view model's filter and lookup chain.
            vm.speedSubject.onNext((int) (CommonUtils.startOfDayGmt8(System.currentTimeMillis()) / 1000L));
        }
    }
}
