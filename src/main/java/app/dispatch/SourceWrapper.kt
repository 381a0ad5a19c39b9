package app.dispatch

import app.ui.status.ScrollListener

/** Holds the object a listener acts for; CustomNestScrollView reads the mine tab from it. */
class SourceWrapper<T>(@JvmField val source: T) : ScrollListener
