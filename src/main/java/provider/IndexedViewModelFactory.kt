package provider

/** The book detail's name for app.reader.ViewModelFactory (one int kind). */
typealias IndexedViewModelFactory = app.reader.ViewModelFactory
