/*
 * Defines the failure variant of MediaStreamStatus, compared by its MediaError alone.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaError

/**
 * Represents download failure
 */
class FailedStatus(
    val failure: MediaError
) : MediaStreamStatus() {
    /**
     * Two instances holding an equal failure are equal regardless of identity, and hashCode below
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedStatus) return false

        if (failure != other.failure) return false

        return true
    }

    override fun hashCode(): Int {
        return failure.hashCode()
    }

    override fun toString(): String {
        return "Failure(failure=$failure)"
    }
}
