package app.home

/** The discount page's name for app.reader.ViewModelFactory (one int kind). */
typealias HomeViewModelFactory = app.reader.ViewModelFactory
