package state

/** The one-shot states of a page (app.ui.profile.PageState2 under the name the screens use). */
typealias PageState = app.ui.profile.PageState2
