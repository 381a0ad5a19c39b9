/*
 * Cancels the ad job if there is one, waits for it to finish, then does the same for the reading
 * job.
 */
package app.framework.common.ui.reader_group

import kotlinx.coroutines.cancelAndJoin

suspend fun WelvaNoFragment.joinDestroyViewJobs() {
    adJob?.cancelAndJoin()
    readingJob.cancelAndJoin()
}
