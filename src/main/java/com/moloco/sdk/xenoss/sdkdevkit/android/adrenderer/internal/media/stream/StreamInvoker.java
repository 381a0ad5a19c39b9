package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.q_2;

/**
 * One class serves two callbacks, and mode chooses which one runs.
 */
public final class StreamInvoker implements Function1 {
    public final int mode;
    public final q_2 channel;

    public StreamInvoker(q_2 channel, int mode) {
        this.mode = mode;
        this.channel = channel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Only mode 0 is matched; any other mode goes to sendFailure. An argument of the wrong
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return StreamStatusCollector.sendErrorType$lambda$1$lambda$0(this.channel, (FileStatus) p0);
            default:
                return StreamStatusCollector.sendFailure$lambda$3$lambda$2(this.channel, (FailedStatus) p0);
        }
    }
}
