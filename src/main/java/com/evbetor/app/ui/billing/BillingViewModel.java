/*
 * Holds a billing client manager and billing repository, and exposes four publish subjects that
 * observers can subscribe to. The constructor wires three subscriptions. First, the purchase query
 * passes through a check, mappers and a consumer, and its collected results reach a list handler.
 * Second, the manager's purchase updates go to an update consumer. Third, items sent on the
 * purchases subject go to a purchase handler. Each handler is built with this view model, and all
 * three subscriptions share one composite disposable.
 */
package com.evbetor.app.ui.billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import billing.core.client.BillingClientManager;
import billing.core.client.model.PurchaseUpdatedResponse;

import com.android.billingclient.api.Purchase;
import com.app.main.injection.AppEnvironment;
import com.app.main.model.ComponentResource;
import com.app.main.model.ComponentState;
import com.app.main.ui.billing.PurchaseHandler;
import com.app.main.ui.billing.PurchaseListHandler;
import com.app.main.ui.billing.PurchaseListMapper;
import com.app.main.ui.billing.PurchaseMapper;
import com.app.main.ui.billing.PurchaseUpdatedConsumer;
import com.app.main.ui.billing.QueryResultCheck;
import com.app.main.ui.billing.QueryResultConsumer;
import com.app.main.ui.billing.QueryResultMapper;
import com.data.source.repository.BillingRepository;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import n1.b.d0.e.d.f0;
import io.reactivex.Observable;

public final class BillingViewModel extends AndroidViewModel {
    /**
     * Owns every subscription made in the constructor so onCleared can end them together; once
     * disposed, any disposable added later is disposed straight away.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These public subjects emit only to observers subscribed at that moment and replay nothing,
     * so a late subscriber misses earlier values.
     */
    public final PublishSubject<ComponentResource<List<ComponentState>>> componentStates;
    public final PublishSubject<PurchaseUpdatedResponse> purchaseUpdated;
    public final PublishSubject<Purchase> purchases;
    public final PublishSubject<Purchase> pendingPurchases;
    public final BillingClientManager billing;
    public final BillingRepository repository;

    public BillingViewModel(Application application) {
        super(application);
        // Built from the application rather than an activity, so the manager lives as long as this
        // view model does across screen rotations.
        this.billing = new BillingClientManager(application);
        this.repository = AppEnvironment.provideBillingRepository();
        PublishSubject<PurchaseUpdatedResponse> updatedSubject = PublishSubject.create();
        this.purchaseUpdated = updatedSubject;
        PublishSubject<Purchase> purchaseSubject = PublishSubject.create();
        this.purchases = purchaseSubject;
        PublishSubject<Purchase> pendingSubject = PublishSubject.create();
        this.pendingPurchases = pendingSubject;
        PublishSubject<ComponentResource<List<ComponentState>>> stateSubject = PublishSubject.create();
        this.componentStates = stateSubject;
        Observable queried = this.billing.queryPurchases().d(QueryResultCheck.INSTANCE).g(new QueryResultMapper<>(this));
        QueryResultConsumer queryConsumer = new QueryResultConsumer<>(this);
        io.reactivex.functions.Consumer<Object> emptyConsumer = Functions.d;
        n1.b.c0.a emptyAction = Functions.c;
        Observable observed = queried.c(queryConsumer, emptyConsumer, emptyAction, emptyAction);
        PurchaseListMapper mapper = PurchaseListMapper.INSTANCE;
        n1.b.d0.b.a.b(mapper, "mapper is null");
        Observable mapped = observed.map(mapper).g(new PurchaseMapper<>(this));
        n1.b.d0.b.a.c(16, "capacityHint");
        // Emissions are gathered into a list (capacity hint 16) before being handled.
        this.disposables.add(new f0<>(mapped, 16).i(new PurchaseListHandler<>(this)).p());
        Observable updates = this.billing.purchaseUpdates;
        PurchaseUpdatedConsumer updatedConsumer = new PurchaseUpdatedConsumer<>(this);
        io.reactivex.functions.Consumer<Object> updatesErrorConsumer = Functions.d;
        n1.b.c0.a updatesAction = Functions.c;
        this.disposables.add(updates.c(updatedConsumer, updatesErrorConsumer, updatesAction, updatesAction).m());
        // Each purchase sent on the purchases subject reaches PurchaseHandler; purchases sent
        // before this subscription exists are not delivered to it.
        this.disposables.add(this.purchases.e(new PurchaseHandler<>(this)).m());
    }

    @Override
    public void onCleared() {
        // Ends the query, update and purchase subscriptions, so their handlers, which hold this
        // view model, stop receiving items once it is no longer used.
        this.disposables.dispose();
    }
}
