/*
 * Singleton named render error for a blocked cleartext request. Its code passes through
 * NamedRenderError, which sends true and false as the retryable and reportable flags.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class CleartextNotPermittedError extends NamedRenderError {

    public static final CleartextNotPermittedError INSTANCE = new CleartextNotPermittedError("net::ERR_CLEARTEXT_NOT_PERMITTED");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleartextNotPermittedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1499225977;
    }

    @Override
    public final String toString() {
        return "ERR_CLEARTEXT_NOT_PERMITTED";
    }

    public CleartextNotPermittedError(String errorCode) {
        super(errorCode);
    }
}
