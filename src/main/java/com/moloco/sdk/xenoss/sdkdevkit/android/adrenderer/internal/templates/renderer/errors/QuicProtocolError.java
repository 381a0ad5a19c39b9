/*
 * Singleton named render error for a QUIC protocol failure. It equals any instance of its class
 * and hashes to one constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class QuicProtocolError extends NamedRenderError {

    public static final QuicProtocolError INSTANCE = new QuicProtocolError("net::ERR_QUIC_PROTOCOL_ERROR");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuicProtocolError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1472226974;
    }

    @Override
    public final String toString() {
        return "ERR_QUIC_PROTOCOL_ERROR";
    }

    public QuicProtocolError(String errorCode) {
        super(errorCode);
    }
}
