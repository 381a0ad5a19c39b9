/*
 * Routes values from the exchange view model's streams into its BehaviorSubjects, with one
 * Function1 per selector. Selector 0 and the default case forward a ComponentResource unchanged to
 * the info and list subjects. Selectors 1 and 2 turn a Throwable into an error resource for the
 * consume and ad-time subjects. Errors are sent as ordinary values rather than through onError, so
 * the subjects are not terminated and can still emit later. Every branch returns Unit.
 */
package com.briveto.app.ui.rewards.exchange;

import com.elritix.domain.exception.ResolvedErrorException;
import util.ToastUtils;

import app.state.ComponentResource;
import app.state.ErrorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 兑换产生的结果
 **/
public final class ExchangeResultHandler implements Function1 {
    public final int selector;
    public final ExchangeViewModel viewModel;

    public ExchangeResultHandler(ExchangeViewModel exchangeViewModel, int selector) {
        this.selector = selector;
        this.viewModel = exchangeViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: {
                ExchangeViewModel exchangeViewModel = viewModel;
                ComponentResource componentResource = (ComponentResource)object;
                exchangeViewModel.getInfoSubject().onNext(componentResource);
                return Unit.INSTANCE;
            }
            case 1: {
                ExchangeViewModel exchangeViewModel = viewModel;
                Throwable throwable = (Throwable)object;
                io.reactivex.subjects.BehaviorSubject subject = exchangeViewModel.getConsumeSubject();
                // ToastUtils.parseError reduces the throwable to a code and a description. These
                // become an ErrorState with a null payload, so code 500 with its desc gives
                // ComponentResource(ErrorState(500, desc), null).
                ResolvedErrorException error = ToastUtils.parseError(throwable);
                int code = error.code;
                String desc = error.desc;
                ComponentResource componentResource = new ComponentResource(new ErrorState(code, desc), null);
                subject.onNext(componentResource);
                return Unit.INSTANCE;
            }
            case 2: {
                ExchangeViewModel exchangeViewModel = viewModel;
                Throwable throwable = (Throwable)object;
                io.reactivex.subjects.BehaviorSubject subject = exchangeViewModel.getAdTimeSubject();
                ResolvedErrorException error = ToastUtils.parseError(throwable);
                int code = error.code;
                String desc = error.desc;
                ComponentResource componentResource = new ComponentResource(new ErrorState(code, desc), null);
                subject.onNext(componentResource);
                return Unit.INSTANCE;
            }
        }
        // Any selector other than 0 to 2 ends here, so the argument must be a ComponentResource.
        ExchangeViewModel exchangeViewModel = this.viewModel;
        ComponentResource componentResource = (ComponentResource)object;
        exchangeViewModel.getListSubject().onNext(componentResource);
        return Unit.INSTANCE;
    }
}
