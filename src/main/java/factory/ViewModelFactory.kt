package factory

import androidx.lifecycle.ViewModelProvider

/**
 * The book detail's and the settings screens' name for the app's two merged factories: one kind
 * is app.reader.ViewModelFactory's, an argument and a kind are app.db.tasks.ViewModelFactory's.
 */
class ViewModelFactory(factory: ViewModelProvider.Factory) : ViewModelProvider.Factory by factory {
    constructor(type: Int) : this(app.reader.ViewModelFactory(type))
    constructor(argument: Int, mode: Int) : this(app.db.tasks.ViewModelFactory(argument, mode))
}
