package work

// The reader names jobs.WorkScheduler from this package as well.
typealias WorkScheduler = jobs.WorkScheduler
