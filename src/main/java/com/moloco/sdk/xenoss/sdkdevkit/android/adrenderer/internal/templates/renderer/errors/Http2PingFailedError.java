/*
 * Singleton named render error for a failed HTTP/2 ping. Equality depends only on the class, and
 * the hash is a fixed constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class Http2PingFailedError extends NamedRenderError {

    public static final Http2PingFailedError INSTANCE = new Http2PingFailedError("net::ERR_HTTP2_PING_FAILED");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Http2PingFailedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 505018197;
    }

    @Override
    public final String toString() {
        return "ERR_HTTP2_PING_FAILED";
    }

    public Http2PingFailedError(String errorCode) {
        super(errorCode);
    }
}
