/*
 * Singleton render error for a template failure with no documented code, carrying the code UNKNOWN
 * with non-retryable, reportable flags. It keeps RenderError's getErrorName, and its toString
 * prints the class name instead of a code.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class UndocumentedTemplateError extends RenderError {

    public static final UndocumentedTemplateError INSTANCE = new UndocumentedTemplateError("UNKNOWN", false, true);

    public UndocumentedTemplateError(String errorCode, boolean isRetryable, boolean isReportable) {
        super(errorCode, isRetryable, isReportable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UndocumentedTemplateError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant hash matches the class-only equality.
        return -2068672870;
    }

    @Override
    public final String toString() {
        return "UndocumentedTemplateError";
    }
}
