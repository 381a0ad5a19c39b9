/*
 * Singleton render error for too many redirects, created with both the retryable and reportable
 * flags set to true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class TooManyRedirectsError extends RenderError {
    public static final TooManyRedirectsError INSTANCE = new TooManyRedirectsError("net::ERR_TOO_MANY_REDIRECTS", true, true);

    public TooManyRedirectsError(String errorCode, boolean isRetryable, boolean isReportable) {
        super(errorCode, isRetryable, isReportable);
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError
    public String getErrorName() {
        return "net::ERR_TOO_MANY_REDIRECTS";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof TooManyRedirectsError;
    }

    public int hashCode() {
        return -1800342769;
    }

    /**
     * Omits the net:: prefix that getErrorName includes.
     */
    public String toString() {
        return "ERR_TOO_MANY_REDIRECTS";
    }
}
