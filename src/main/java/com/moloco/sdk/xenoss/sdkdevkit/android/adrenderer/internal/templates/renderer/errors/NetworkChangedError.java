/*
 * Singleton named render error raised for a changed network. Like its siblings, it compares by
 * class only and hashes to one fixed constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class NetworkChangedError extends NamedRenderError {

    public static final NetworkChangedError INSTANCE = new NetworkChangedError("net::ERR_NETWORK_CHANGED");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkChangedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1485714141;
    }

    @Override
    public final String toString() {
        return "ERR_NETWORK_CHANGED";
    }

    /**
     * The supplied code becomes the error name, so a new instance built with another code still
     * equals INSTANCE.
     */
    public NetworkChangedError(String errorCode) {
        super(errorCode);
    }
}
