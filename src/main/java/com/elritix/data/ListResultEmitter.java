/*
 * Handles a failure by deciding what an ObservableEmitter receives, based on a list captured at
 * construction. Type 0 emits the captured list and completes when it has items. Type 1 emits it
 * but does not complete. Both forward the error when the list is null or empty. Any other type
 * ignores both the error and the list, emitting an empty list and completing.
 */
package com.elritix.data;

import io.reactivex.ObservableEmitter;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class ListResultEmitter implements Function1 {
    public final int type;
    public final List list;
    public final ObservableEmitter emitter;

    public ListResultEmitter(List list, ObservableEmitter recommendEmitter, int type) {
        this.type = type;
        this.list = list;
        this.emitter = recommendEmitter;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Throwable; any other value makes this cast throw before any
        // branch runs.
        Throwable error = (Throwable) p1;
        switch(this.type) {
            case 0: {
                List list = this.list;
                Collection collection = (Collection) list;
                ObservableEmitter emitter = this.emitter;
                if (collection != null && !collection.isEmpty()) {
                    emitter.onNext(list);
                    emitter.onComplete();
                } else {
                    emitter.onError(error);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List list = this.list;
                Collection collection = (Collection) list;
                ObservableEmitter emitter = this.emitter;
                if (collection != null && !collection.isEmpty()) {
                    // No onComplete here, so the emitter stays open for further events after the
                    // list is sent.
                    emitter.onNext(list);
                } else {
                    emitter.onError(error);
                }
                return Unit.INSTANCE;
            }
            default: {
                Collection collection = (Collection) this.list;
                if (collection != null) {
                    collection.isEmpty();
                }
                EmptyList empty = EmptyList.INSTANCE;
                ObservableEmitter emitter = this.emitter;
                emitter.onNext(empty);
                emitter.onComplete();
                return Unit.INSTANCE;
            }
        }
    }
}
