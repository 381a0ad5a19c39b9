/*
 * Base for transient render errors. It keeps the code as the error name and passes true, then
 * false, as the retryable and reportable flags.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public abstract class TransientRenderError extends RenderError {
    public final String errorCode;

    public TransientRenderError(String errorCode) {
        super(errorCode, true, false);
        this.errorCode = errorCode;
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError
    public final String getErrorName() {
        return this.errorCode;
    }
}
