package com.briveto.app.ui.library

/** Task showing filter guide   */
internal suspend fun LibraryFragment.showFilterGuideTask() {
    // This is a suspend wrapper. The attachment and flag checks live inside showFilterGuide.
    showFilterGuide()
}
