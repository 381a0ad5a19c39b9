/*
 * Singleton timeout error for a connection that timed out. It inherits TimeoutRenderError's
 * retryable, non-reportable flags and its stored-code name lookup.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class ConnectionTimedOutError extends TimeoutRenderError {

    public static final ConnectionTimedOutError INSTANCE = new ConnectionTimedOutError("net::ERR_CONNECTION_TIMED_OUT");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionTimedOutError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -56384004;
    }

    @Override
    public final String toString() {
        return "ERR_CONNECTION_TIMED_OUT";
    }

    public ConnectionTimedOutError(String errorCode) {
        super(errorCode);
    }
}
