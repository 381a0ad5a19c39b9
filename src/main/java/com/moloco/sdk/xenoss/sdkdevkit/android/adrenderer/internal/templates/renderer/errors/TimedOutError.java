/*
 * Singleton timeout error for a generic timed-out request, with retryable, non-reportable flags
 * from TimeoutRenderError and class-only equality.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class TimedOutError extends TimeoutRenderError {

    public static final TimedOutError INSTANCE = new TimedOutError("net::ERR_TIMED_OUT");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedOutError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is fixed, which is consistent with every instance being equal.
        return 389383759;
    }

    @Override
    public final String toString() {
        return "ERR_TIMED_OUT";
    }

    public TimedOutError(String errorCode) {
        super(errorCode);
    }
}
