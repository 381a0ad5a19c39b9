/*
 * Singleton render error for an invalid certificate authority. It extends RenderError directly and
 * passes false and true as its isRetryable and isReportable constructor arguments, the opposite of
 * the named and timeout bases.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class CertAuthorityInvalidError extends RenderError {
    public static final CertAuthorityInvalidError INSTANCE = new CertAuthorityInvalidError("net::ERR_CERT_AUTHORITY_INVALID", false, true);

    public CertAuthorityInvalidError(String errorCode, boolean isRetryable, boolean isReportable) {
        super(errorCode, isRetryable, isReportable);
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError
    public String getErrorName() {
        return "net::ERR_CERT_AUTHORITY_INVALID";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof CertAuthorityInvalidError;
    }

    public int hashCode() {
        return -932810174;
    }

    /**
     * Omits the net:: prefix.
     */
    public String toString() {
        return "ERR_CERT_AUTHORITY_INVALID";
    }
}
