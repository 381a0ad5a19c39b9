/*
 * Singleton render error for the net::ERR_BLOCKED_BY_ORTB code. Any instance equals any other and
 * shares one constant hash. toString drops the net:: prefix that getErrorName keeps.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class BlockedByOrtbError extends NamedRenderError {

    public static final BlockedByOrtbError INSTANCE = new BlockedByOrtbError("net::ERR_BLOCKED_BY_ORTB");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockedByOrtbError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant, which keeps hashCode consistent with the class-only equals.
        return 2086682310;
    }

    @Override
    public final String toString() {
        return "ERR_BLOCKED_BY_ORTB";
    }

    public BlockedByOrtbError(String errorCode) {
        super(errorCode);
    }
}
