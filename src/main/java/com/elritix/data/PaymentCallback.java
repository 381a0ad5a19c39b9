/*
 * Function1 bound to one order id that, when invoked, deletes the matching pending order through
 * the database of the repository's core store. Both branches run the same deletion, so the type
 * value does not change the effect.
 */
package com.elritix.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentCallback implements Function1 {
    public final int type;
    public final PurchaseDataRepository config;
    /**
     * Fixed at construction, so one instance only ever deletes this single order.
     */
    public final String orderId;

    public PaymentCallback(PurchaseDataRepository storeCacheConfig, String orderId, int type) {
        this.type = type;
        this.config = storeCacheConfig;
        this.orderId = orderId;
    }

    /**
     * The argument is ignored. Every type removes this order id from the pending orders under the
     * "googleplay" channel.
     */
    @Override
    public final Object invoke(Object p1) {
        switch(this.type) {
            case 0: {
                this.config.getCoreStore().getDatabase().paymentOrderDao().delete(this.orderId, "googleplay");
                return Unit.INSTANCE;
            }
            default: {
                this.config.getCoreStore().getDatabase().paymentOrderDao().delete(this.orderId, "googleplay");
                return Unit.INSTANCE;
            }
        }
    }
}
