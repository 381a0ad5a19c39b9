package viewmodel

/** The feedback detail's name for app.db.tasks.ViewModelFactory (an argument and a kind). */
typealias ParamViewModelFactory = app.db.tasks.ViewModelFactory
