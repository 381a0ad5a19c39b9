package bindings

// The push service names jobs.WorkScheduler from here.
typealias ViewBindings = jobs.WorkScheduler
