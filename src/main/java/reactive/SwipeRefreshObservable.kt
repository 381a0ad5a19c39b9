package reactive

/** A SwipeRefreshLayout's refreshes as an Observable: app.support.SourceObservable of kind 1. */
typealias SwipeRefreshObservable = app.support.SourceObservable
