package scheduler

typealias ViewBindings = jobs.WorkScheduler
