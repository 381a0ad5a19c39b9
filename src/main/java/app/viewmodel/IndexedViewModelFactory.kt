package app.viewmodel

/** The library recommend component's name for app.reader.ViewModelFactory (one int kind). */
typealias IndexedViewModelFactory = app.reader.ViewModelFactory
