/*
 * Tracks today's reading time for the reader. report() writes seconds on the io scheduler, and
 * with notify set the write pushes the day's start timestamp into speedSubject. The constructor
 * subscribes one chain to that subject: it filters the timestamps, maps each one to a Single
 * through one DateToReadingMapper, and hands the result to a second one. All subscriptions share
 * one CompositeDisposable, which is disposed when the view model is cleared.
 */
package app.reader;

import androidx.lifecycle.ViewModel;

import app.core2.AppGlobals;
import app.functions.WelvaNoLambda;
import app.reader.dialog.ConsumerWrapper;

import com.elritix.data.CoreDataSource;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public final class ReadingStatsViewModel extends ViewModel {

    public final CoreDataSource repository;
    public final BehaviorSubject readingSubject;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.PublishSubject speedSubject;

    public ReadingStatsViewModel() {
        CoreDataSource source = AppGlobals.createHistoryStore();
        this.repository = source;
        this.readingSubject = BehaviorSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.speedSubject = PublishSubject.create();

        WelvaNoLambda filter = new WelvaNoLambda(3);
        ConsumerWrapper filterConsumer = new ConsumerWrapper(filter, 21);
        Observable filtered = speedSubject.filter(filterConsumer);

        DateToReadingMapper item0 = new DateToReadingMapper(this, 0);
        ConsumerWrapper item0Consumer = new ConsumerWrapper(item0, 22);
        // switchMapSingle drops a lookup still running when a newer timestamp arrives, so only the
        // latest result reaches the consumer.
        Observable mapped = filtered.switchMapSingle(item0Consumer);

        DateToReadingMapper item1 = new DateToReadingMapper(this, 1);
        ConsumerWrapper item1Consumer = new ConsumerWrapper(item1, 23);

        // With ON_ERROR_MISSING, an error ends the subscription and goes to RxJavaPlugins.onError,
        // so later timestamps are not processed.
        io.reactivex.functions.Consumer onError = Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = Functions.EMPTY_ACTION;
        io.reactivex.disposables.Disposable subscribed = mapped.subscribe(item1Consumer, onError, onComplete);

        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        compositeDisposable.add(subscribed);
    }

    /**
     * Records seconds read (the reader's report timer: those since its last report at each tick,
     * the rest when it stops) in the background; with notify, a signed-in reader's pending time
     * is then reported.
     */
    public final void report(int seconds, boolean notify) {
        this.disposables.add(io.reactivex.Completable.fromAction(new ReadingTimeRecorder(this, seconds, notify))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());
    }

    @Override
    protected final void onCleared() {
        // Also cancels reports that have not run yet. After this, a later report() has its
        // Completable disposed as soon as it is added.
        this.disposables.dispose();
    }
}
