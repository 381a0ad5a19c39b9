package app.ui.profile

/** A one-shot state a page shows once: a toast, a closing screen. */
open class PageState2

/** The nickname was saved. */
object NicknameUpdatedState : PageState2()
