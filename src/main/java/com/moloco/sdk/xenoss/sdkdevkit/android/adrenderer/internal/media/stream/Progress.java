/*
 * Immutable snapshot of a download's byte count against its total size, with value equality over
 * both fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import helpers.DataClassHelpers;

public final class Progress {
    public final long bytesDownloaded;
    public final long totalBytes;

    /**
     * Nothing ties bytesDownloaded to totalBytes; any pair of values is stored as given.
     */
    public Progress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        return this.bytesDownloaded == progress.bytesDownloaded && this.totalBytes == progress.totalBytes;
    }

    public final int hashCode() {
        // Long.hashCode xors the high and low halves of the value. For 10 of 100 bytes, the result
        // is 10*31+100 = 410.
        int result = Long.hashCode(this.bytesDownloaded) * 31;
        return Long.hashCode(this.totalBytes) + result;
    }

    public final String toString() {
        return DataClassHelpers.appendLongAndBuild(new StringBuilder("Progress(bytesDownloaded=").append(this.bytesDownloaded)
                .append(", totalBytes="), this.totalBytes, ')');
    }
}
