/*
 * Loads three kinds of account records from the repository's remote source in pages of 20. The
 * results are published through RxJava subjects that views observe. Chapter and reward entries are
 * grouped under month section headers, tracked in loadedHeaders so that each month gets one header
 * across pages. Cost-book entries pass through as they arrive. Every load reports a page state,
 * and a failure sends a message to errorSubject and sets ERROR.
 */
package com.evbetor.app.ui.account.rewardlog;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.evbetor.app.common.config.PageState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.elritix.data.network.model.CostDetailModel;
import com.elritix.data.network.model.RewardDetailModel;
import com.elritix.data.network.model.CostBookModel;
import com.elritix.data.CoreStore;
import com.evbetor.app.ui.BaseRecordViewModel;
import util.ToastUtils;

import app.util6.CommonUtils;

public final class AbsRecordViewModel extends BaseRecordViewModel {
    public final CoreStore repository;

    /**
     * Holds the headers already emitted. It is shared by chapter and reward loading and kept
     * across pages; the set ignores duplicates and keeps insertion order.
     */
    public Set<String> loadedHeaders = new LinkedHashSet();
    /**
     * Behavior subjects hold the latest emitted value, so an observer that subscribes after a load
     * still receives it.
     */
    public BehaviorSubject<List<Record>> rewardSubject;

    public BehaviorSubject<List<Record>> chapterSubject;

    public BehaviorSubject<List<CostBookModel>> subscribeSubject;

    /**
     * A PublishSubject: error messages reach only the observers that are subscribed at the moment
     * of failure.
     */
    public PublishSubject<String> errorSubject;

    public BehaviorSubject<PageState> pageStateSubject;

    /**
     * A row for a section adapter: the (isHeader, header) constructor makes a month header row,
     * and the single-argument one wraps a record.
     */
    public static final class Record extends SectionEntity<Object> {
        public Record(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public Record(Object any) {
            super(any);
        }

    }

    /**
     * Every subject is created up front, so observers can subscribe before any load has run.
     */
    public AbsRecordViewModel(CoreStore recordRepository) {
        BehaviorSubject<List<Record>> create = BehaviorSubject.create();
        this.rewardSubject = create;
        BehaviorSubject<List<Record>> create2 = BehaviorSubject.create();
        this.chapterSubject = create2;
        BehaviorSubject<List<CostBookModel>> create3 = BehaviorSubject.create();
        this.subscribeSubject = create3;
        PublishSubject<String> create4 = PublishSubject.create();
        this.errorSubject = create4;
        BehaviorSubject<PageState> create5 = BehaviorSubject.create();
        this.pageStateSubject = create5;
        repository = recordRepository;
    }

    // Section header for a record time in seconds: "yyyy-MM", or a fixed label for the current month.
    public static final String monthHeader(AbsRecordViewModel model, long time) {
        // Seconds are scaled to milliseconds, and both values use the same pattern, so equal
        // strings mean the same year and month; any earlier month keeps its "yyyy-MM" text.
        String month = CommonUtils.formatDatetime(time * 1000L, "yyyy-MM");
        String currentMonth = CommonUtils.formatDatetime(System.currentTimeMillis(), "yyyy-MM");
        return android.text.TextUtils.equals(month, currentMonth) ? "本月" : month;
    }

    /**
     * Requests cost details with i3 as the first argument, i2 as the second, and a page size of
     * 20.
     */
    public final void loadChapterRecords(int i2, int i3) {
        Disposable chapterSubscribe = this.repository.getRemote().getCostDetails(i3, i2, 20).filter(new Predicate<List<CostDetailModel>>() {
            @Override
            public boolean test(List<CostDetailModel> list) {
                // Each response sets EMPTY or COMPLETE before filtering; an empty page stops here,
                // so chapterSubject never receives an empty list and keeps its last value.
                BehaviorSubject<PageState> pageState = AbsRecordViewModel.this.pageStateSubject;
                PageState state = list.isEmpty() ? PageState.EMPTY : PageState.COMPLETE;
                pageState.onNext(state);
                return !list.isEmpty();
            }
        }).subscribe(new Consumer<List<CostDetailModel>>() {
            @Override
            public void accept(List<CostDetailModel> list) {
                // Builds one batch, inserting a header row before the first record of a month not
                // seen before. On a fresh model, three records from one month give one header and
                // then three rows. A later page in that same month adds rows only.
                ArrayList arrayList = new ArrayList();
                for (CostDetailModel chapterRecord : list) {
                    String header = monthHeader(AbsRecordViewModel.this, chapterRecord.getCostTime());
                    if (!AbsRecordViewModel.this.loadedHeaders.contains(header)) {
                        AbsRecordViewModel.this.loadedHeaders.add(header);
                        arrayList.add(new Record(true, header));
                    }
                    arrayList.add(new Record(chapterRecord));
                }
                // Only this page's rows are emitted; earlier pages are not included.
                AbsRecordViewModel.this.chapterSubject.onNext(arrayList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                // parseError turns the throwable into a displayable description, and the page
                // state then switches to ERROR.
                PublishSubject<String> errors = AbsRecordViewModel.this.errorSubject;
                errors.onNext(ToastUtils.parseError(th).getDesc());
                AbsRecordViewModel.this.pageStateSubject.onNext(PageState.ERROR);
            }
        });
        // The subscription is handed to the base class through addDisposable.
        addDisposable(chapterSubscribe);
    }

    /**
     * Same flow as chapter loading, but it takes a single offset and emits to rewardSubject.
     * Because loadedHeaders is shared, a month already headed by chapter loading gets no new
     * header here.
     */
    public final void loadRewardRecords(int i2) {
        Disposable reward = this.repository.getRemote().getRewardDetails(i2, 20).filter(new Predicate<List<RewardDetailModel>>() {
            @Override
            public boolean test(List<RewardDetailModel> list) {
                BehaviorSubject<PageState> pageState = AbsRecordViewModel.this.pageStateSubject;
                PageState state = list.isEmpty() ? PageState.EMPTY : PageState.COMPLETE;
                pageState.onNext(state);
                return !list.isEmpty();
            }
        }).subscribe(new Consumer<List<RewardDetailModel>>() {
            @Override
            public void accept(List<RewardDetailModel> list) {
                ArrayList arrayList = new ArrayList();
                for (RewardDetailModel rewardRecord : list) {
                    String header = monthHeader(AbsRecordViewModel.this, rewardRecord.getCostTime());
                    if (!AbsRecordViewModel.this.loadedHeaders.contains(header)) {
                        AbsRecordViewModel.this.loadedHeaders.add(header);
                        arrayList.add(new Record(true, header));
                    }
                    arrayList.add(new Record(rewardRecord));
                }
                AbsRecordViewModel.this.rewardSubject.onNext(arrayList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                PublishSubject<String> errors = AbsRecordViewModel.this.errorSubject;
                errors.onNext(ToastUtils.parseError(th).getDesc());
                AbsRecordViewModel.this.pageStateSubject.onNext(PageState.ERROR);
            }
        });
        addDisposable(reward);
    }

    public final void loadSubscribeRecords(int i2) {
        // Cost-book pages skip header building and are emitted as received, after the same empty
        // check and error handling.
        Disposable subscribe = this.repository.getRemote().getCostBooks(i2, 20).filter(new Predicate<List<CostBookModel>>() {
            @Override
            public boolean test(List<CostBookModel> list) {
                BehaviorSubject<PageState> pageState = AbsRecordViewModel.this.pageStateSubject;
                PageState state = list.isEmpty() ? PageState.EMPTY : PageState.COMPLETE;
                pageState.onNext(state);
                return !list.isEmpty();
            }
        }).subscribe(new Consumer<List<CostBookModel>>() {
            @Override
            public void accept(List<CostBookModel> list) {
                AbsRecordViewModel.this.subscribeSubject.onNext(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                PublishSubject<String> errors = AbsRecordViewModel.this.errorSubject;
                errors.onNext(ToastUtils.parseError(th).getDesc());
                AbsRecordViewModel.this.pageStateSubject.onNext(PageState.ERROR);
            }
        });
        addDisposable(subscribe);
    }
}
