/*
 * Function adapter that forwards a status object to the shared stream status collector on a given
 * producer channel, with the mode choosing which send call is made.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;

public final class StreamInvoker implements Function1 {
    public final int mode;
    public final ProducerScope channel;

    public StreamInvoker(ProducerScope channel, int mode) {
        this.mode = mode;
        this.channel = channel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Mode 0 expects a FileStatus and every other mode expects a FailedStatus; an argument of
        // the wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:
                StreamStatusCollector.INSTANCE.sendErrorType(this.channel, (FileStatus) p0);
                return Unit.INSTANCE;
            default:
                StreamStatusCollector.INSTANCE.sendFailure(this.channel, (FailedStatus) p0);
                return Unit.INSTANCE;
        }
    }
}
