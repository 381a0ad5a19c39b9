/*
 * Base for render errors named by their code. It passes false and true as the retryable and
 * reportable flags, the reverse of the named and timeout bases.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public abstract class NonRetryableRenderError extends RenderError {
    public final String errorCode;

    public NonRetryableRenderError(String errorCode) {
        super(errorCode, false, true);
        this.errorCode = errorCode;
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError
    public final String getErrorName() {
        return this.errorCode;
    }
}
