package app.data

/** The feedback screens' name for the search store (app.core.MultiWrapper) that their view models are made with. */
typealias Repository = app.core.MultiWrapper
