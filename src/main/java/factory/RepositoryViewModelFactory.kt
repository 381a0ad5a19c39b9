package factory

/** The reader end page's name for app.db.tasks.ViewModelFactory (an argument and a kind). */
typealias RepositoryViewModelFactory = app.db.tasks.ViewModelFactory
