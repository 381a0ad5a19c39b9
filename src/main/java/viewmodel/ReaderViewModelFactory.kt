package viewmodel

/** The reader end page's name for app.reader.ViewModelFactory (one int kind). */
typealias ReaderViewModelFactory = app.reader.ViewModelFactory
