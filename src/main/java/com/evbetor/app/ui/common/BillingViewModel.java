/*
 * Connects a billing client when the view model is created and wires its results into Rx streams.
 * The connection result passes through ConnectionFilter and SkuQueryFunction, is mapped by
 * SkuResultMapper, and is handed to SkuDetailsFunction. The client's purchase updates go to
 * PurchaseUpdateConsumer, and items pushed into purchaseSubject go to PurchaseFunction. Each of
 * these helpers is given this view model. The three subscriptions share one CompositeDisposable
 * that onCleared disposes.
 */
package com.evbetor.app.ui.common;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import billing.play.client.BillingManager;
import billing.play.client.response.PurchaseUpdatedResponse;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.evbetor.app.component.ComponentResource;
import com.evbetor.app.environment.AppEnvironment;
import com.elritix.domain.model.PaymentResult;
import com.elritix.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;


public final class BillingViewModel extends AndroidViewModel {

    /**
     * Holds the three subscriptions made in the constructor, so a single dispose in onCleared ends
     * all of them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final BillingManager billingClient;
    public final PaymentRepository repository;
    /**
     * A BehaviorSubject replays its latest SKU result, so an observer that subscribes after the
     * query has finished still receives it; the PublishSubjects below deliver only to observers
     * already subscribed.
     */
    public final BehaviorSubject<ComponentResource<SkuDetails>> skuDetailsSubject;
    public final PublishSubject<ComponentResource<PaymentResult>> paymentResultSubject;
    public final PublishSubject<PurchaseUpdatedResponse> purchaseUpdateSubject;
    public final PublishSubject<Purchase> purchaseSubject;
    public final PublishSubject<Purchase> purchaseHistorySubject;

    public BillingViewModel(Application application) {
        super(application);
        this.billingClient = new BillingManager(application);
        this.repository = AppEnvironment.paymentRepository();
        BehaviorSubject<ComponentResource<SkuDetails>> skuDetails = BehaviorSubject.create();
        this.skuDetailsSubject = skuDetails;
        PublishSubject<ComponentResource<PaymentResult>> paymentResults = PublishSubject.create();
        this.paymentResultSubject = paymentResults;
        PublishSubject<PurchaseUpdatedResponse> purchaseUpdates = PublishSubject.create();
        this.purchaseUpdateSubject = purchaseUpdates;
        PublishSubject<Purchase> purchases = PublishSubject.create();
        this.purchaseSubject = purchases;
        PublishSubject<Purchase> purchaseHistory = PublishSubject.create();
        this.purchaseHistorySubject = purchaseHistory;
        // The raw Observable type turns off compile-time type checks from here on, so
        // SkuResultMapper must accept whatever SkuQueryFunction emits.
        Observable skuQuery = this.billingClient.connect()
            .d(ConnectionFilter.INSTANCE).g(new SkuQueryFunction<>(this));
        // If the mapper singleton were null, this throws a NullPointerException with the message
        // "mapper is null" before any subscription is made.
        ObjectHelper.requireNonNull(SkuResultMapper.INSTANCE, "mapper is null");
        this.disposables.add(skuQuery.map(SkuResultMapper.INSTANCE).g(new SkuDetailsFunction<>(this)).subscribe());
        // Only the first handler is custom; the other three slots take RxJava's no-op consumer and
        // empty actions.
        this.disposables.add(this.billingClient.purchaseUpdates.c(new PurchaseUpdateConsumer<>(this),
            Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe());
        this.disposables.add(purchaseSubject.e(new PurchaseFunction<>(this)).subscribe());
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // A disposed CompositeDisposable also disposes anything added to it later, which suits a
        // ViewModel that is not reused after being cleared.
        this.disposables.dispose();
    }
}
