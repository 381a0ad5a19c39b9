/*
 * Singleton render error for an unknown URL scheme, with non-retryable, reportable flags and a
 * fixed name literal.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class UnknownUrlSchemeError extends RenderError {
    public static final UnknownUrlSchemeError INSTANCE = new UnknownUrlSchemeError("net::ERR_UNKNOWN_URL_SCHEME", false, true);

    public UnknownUrlSchemeError(String errorCode, boolean isRetryable, boolean isReportable) {
        super(errorCode, isRetryable, isReportable);
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError
    public String getErrorName() {
        return "net::ERR_UNKNOWN_URL_SCHEME";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof UnknownUrlSchemeError;
    }

    public int hashCode() {
        return 284504500;
    }

    /**
     * Drops the net:: prefix that getErrorName keeps.
     */
    public String toString() {
        return "ERR_UNKNOWN_URL_SCHEME";
    }
}
