/*
 * Singleton render error for a failed proxy connection, created with non-retryable, reportable
 * flags. Its name is a fixed literal, equality is by class, and the hash is constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class ProxyConnectionFailedError extends RenderError {

    public static final ProxyConnectionFailedError INSTANCE = new ProxyConnectionFailedError("net::ERR_PROXY_CONNECTION_FAILED", false, true);

    public ProxyConnectionFailedError(String errorCode, boolean isRetryable, boolean isReportable) {
        super(errorCode, isRetryable, isReportable);
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError
    public final String getErrorName() {
        return "net::ERR_PROXY_CONNECTION_FAILED";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProxyConnectionFailedError;
    }

    public final int hashCode() {
        return 120626217;
    }

    public final String toString() {
        return "ERR_PROXY_CONNECTION_FAILED";
    }
}
