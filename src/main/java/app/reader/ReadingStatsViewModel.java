package app.reader;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.ViewModel;

import app.core2.AppGlobals;
import app.functions.WelvaNoLambda;
import app.reader.dialog.ConsumerWrapper;
import app.util.ComposeUtils;

import com.elritix.data.CoreDataSource;

import rx.ActionConsumer;

/**
 * Subscribes once in the constructor. The speedSubject chain ends in item1Consumer.
 */
public final class ReadingStatsViewModel extends ViewModel {

    public final CoreDataSource repository;
    public final io.reactivex.subjects.c_2 readingSubject;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.PublishSubject speedSubject;

    public ReadingStatsViewModel() {
        CoreDataSource source = AppGlobals.createHistoryStore();
        this.repository = source;
        this.readingSubject = u0_2.f("create(...)");
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.speedSubject = ComposeUtils.newReactiveSubject("create(...)");

        WelvaNoLambda filter = new WelvaNoLambda(3);
        ConsumerWrapper filterConsumer = new ConsumerWrapper(filter, 21);
        io.reactivex.internal.operators.observable.o_2 filtered = new speedSubject.filter(filterConsumer);

        // The stages are wrapped in order: filterConsumer, then item0Consumer on its output, then
        // item1Consumer as the subscriber.
        BannerItem item0 = new BannerItem(this, 0);
        ConsumerWrapper item0Consumer = new ConsumerWrapper(item0, 22);
        io.reactivex.internal.operators.observable.o_2 mapped = new io.reactivex.internal.operators.observable.o_2(filtered, item0Consumer, 1);

        BannerItem item1 = new BannerItem(this, 1);
        ConsumerWrapper item1Consumer = new ConsumerWrapper(item1, 23);

        ActionConsumer onError = io.reactivex.internal.functions.b_2.d;
        io.reactivex.internal.functions.a_2 onComplete = io.reactivex.internal.functions.b_2.c;
        io.reactivex.internal.operators.observable.k_2 subscribed = new io.reactivex.internal.operators.observable.k_2(mapped, item1Consumer, onError, onComplete);

        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        // The subscription goes into disposables so that d can end it.
        compositeDisposable.add(subscribed.b());
    }

    @Override
    public final void d() {
        // Releases the constructor's subscription. After this, speedSubject emissions reach no
        // consumer.
        this.disposables.dispose();
    }
}
