/*
 * Callback that passes a received act operation list to the splash worker's handler, along with
 * the worker and exchange repository captured at construction, and returns the handler's result.
 */
package group.deny.app.data.worker;

import kotlin.jvm.functions.Function1;

import com.elritix.data.ExchangeRepository;

import app.model.ActOperationList;

public final class SplashDataHandler implements Function1 {
    public final SplashActWorker worker;
    public final ExchangeRepository dataSource;

    public SplashDataHandler(SplashActWorker splashActWorker, ExchangeRepository exchangeRepository) {
        this.worker = splashActWorker;
        this.dataSource = exchangeRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to ActOperationList, so any other type throws ClassCastException.
        return SplashActWorker$doWork$2.handleActOperations(this.worker, this.dataSource, (ActOperationList) obj);
    }
}
