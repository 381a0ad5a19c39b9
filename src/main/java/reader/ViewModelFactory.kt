package reader

/** The comment page's name for app.reader.ViewModelFactory (one int kind). */
typealias ViewModelFactory = app.reader.ViewModelFactory
