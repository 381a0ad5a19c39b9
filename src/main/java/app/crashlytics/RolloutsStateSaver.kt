/*
 * Every assignment in a RolloutsState is turned into a RolloutEntry before any lock is taken. Only
 * then does the saver lock the report queue and offer the whole list to it. When the queue accepts
 * the list, its snapshot is taken inside the lock, and the log file manager writes it later on the
 * I/O executor.
 */
package app.crashlytics

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.squareup.moshi.ReportQueue
import report.RolloutEntry
import rollouts.RolloutAssignmentData
import rollouts.RolloutsState
import usermetadata.UserMetadata

/**
 * Copies rollout assignments into UserMetadata and, when they are accepted, hands a snapshot
 * of them to a background worker.
 */
class RolloutsStateSaver(val userMetadata: UserMetadata) {
    fun persistRolloutAssignments(rolloutsState: RolloutsState) {
        val rolloutAssignmentEntries = buildList {
            for (rolloutAssignment in rolloutsState.rolloutAssignments) {
                // The cast assumes every assignment is a RolloutAssignmentData.
                val rolloutAssignmentData = rolloutAssignment as RolloutAssignmentData
                var parameterValue = rolloutAssignmentData.parameterValue
                // Parameter values are cut to at most 256 characters.
                if (parameterValue.length > 256) {
                    parameterValue = parameterValue.substring(0, 256)
                }
                add(
                    RolloutEntry(
                        rolloutAssignmentData.rolloutId,
                        rolloutAssignmentData.parameterKey,
                        parameterValue,
                        rolloutAssignmentData.variantId,
                        rolloutAssignmentData.templateVersion
                    )
                )
            }
        }

        // Enqueue and snapshot share one lock, so no other call can change the queue between the
        // two steps.
        synchronized(userMetadata.reportQueue as ReportQueue) {
            // When enqueue returns false, nothing is written.
            if ((userMetadata.reportQueue as ReportQueue).enqueue(rolloutAssignmentEntries)) {
                val normalizedRollouts = (userMetadata.reportQueue as ReportQueue).snapshot()

                (userMetadata.crashlyticsWorkers as CrashlyticsWorkers).ioExecutor.execute {
                    userMetadata.logFileManager.writeNewRolloutsState(
                        normalizedRollouts
                    )
                }
            }
        }
    }
}
