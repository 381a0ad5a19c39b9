/*
 * Exposes jobs.WorkScheduler and its work manager under this package.
 */
package worker

typealias WorkerHelper = jobs.WorkScheduler

val workManager get() = jobs.WorkScheduler.workManager
