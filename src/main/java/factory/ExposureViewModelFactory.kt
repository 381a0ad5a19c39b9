package factory

/** The channel recommend page's name for app.reader.ViewModelFactory (one int kind). */
typealias ExposureViewModelFactory = app.reader.ViewModelFactory
