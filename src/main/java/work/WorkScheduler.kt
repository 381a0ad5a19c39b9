package work

// The reader and the receivers name jobs.WorkScheduler from these packages as well.
typealias WorkScheduler = jobs.WorkScheduler
typealias ViewBindings = jobs.WorkScheduler
