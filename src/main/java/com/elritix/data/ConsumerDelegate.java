/*
 * Adapts a Kotlin Function1 to the ObjectConsumer interface: accept forwards its argument to the
 * wrapped function and discards the result. Every mode runs that same call, so the mode value does
 * not change what happens.
 */
package com.elritix.data;

import app.functional.ObjectConsumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerDelegate implements ObjectConsumer {
    public final int type;
    public final Function1 delegate;

    public ConsumerDelegate(Function1 fn, int mode) {
        this.type = mode;
        this.delegate = fn;
    }

    @Override
    public final void accept(Object t) {
        switch(this.type) {
            case 0: {
                this.delegate.invoke(t);
                return;
            }
            default: {
                this.delegate.invoke(t);
                return;
            }
        }
    }
}
