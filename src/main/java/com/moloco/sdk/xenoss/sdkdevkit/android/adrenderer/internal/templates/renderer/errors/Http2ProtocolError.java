/*
 * Singleton named render error for an HTTP/2 protocol failure, whose name comes from the
 * constructor code through NamedRenderError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class Http2ProtocolError extends NamedRenderError {

    public static final Http2ProtocolError INSTANCE = new Http2ProtocolError("net::ERR_HTTP2_PROTOCOL_ERROR");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Http2ProtocolError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1437709814;
    }

    @Override
    public final String toString() {
        return "ERR_HTTP2_PROTOCOL_ERROR";
    }

    public Http2ProtocolError(String errorCode) {
        super(errorCode);
    }
}
