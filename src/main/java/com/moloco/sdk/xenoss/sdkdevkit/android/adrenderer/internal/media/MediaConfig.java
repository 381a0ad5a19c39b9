/*
 * Immutable value object for media download settings: chunk size, a streaming switch, and a
 * minimum playable duration in seconds used on timeout. Equality and hashing cover these three
 * fields, and toString also reports a fixed disk clean-up limit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import helpers.DataClassHelpers;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaConfig mediaConfig) || this.chunkSize != mediaConfig.chunkSize || this.isStreamingEnabled != mediaConfig.isStreamingEnabled) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    public final int hashCode() {
        // Folds chunkSize times 31 with the streaming flag, then adds the duration hash and
        // multiplies the sum by 31.
        int result = DataClassHelpers.hashBooleanCombine(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled);
        // Integer.hashCode returns its argument, so the fixed limit adds the same amount to every
        // instance.
        int withDuration = (Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + result) * 31;
        // The disk clean-up limit is a fixed 200 MiB
        return Integer.hashCode(209715200) + withDuration;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaConfig(chunkSize=");
        sb.append(this.chunkSize);
        sb.append(", isStreamingEnabled=");
        sb.append(this.isStreamingEnabled);
        sb.append(", minStreamingPlayableDurationOnTimeoutSecs=");
        sb.append(this.minStreamingPlayableDurationOnTimeoutSecs);
        sb.append(", mediaCacheDiskCleanUpLimit=");
        sb.append(209715200);
        sb.append(")");
        return sb.toString();
    }
}
