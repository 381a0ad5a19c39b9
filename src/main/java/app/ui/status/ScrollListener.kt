package app.ui.status

/** What CustomNestScrollView hands its scroll changes to (a SourceWrapper around the mine tab). */
interface ScrollListener
