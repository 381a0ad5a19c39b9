/*
 * Adapts an untyped three-argument callback to recommendation exposure updates, passing fixed
 * values 0 and "library".
 */
package com.briveto.app.ui.library

import app.functions2.TriFunction

class LibraryStatusHandler(
    val fragment: LibraryFragment
) : TriFunction {

    override fun invoke(
        visible: Any?,
        event: Any?,
        key: Any?
    ) {
        // key must be a String and visible a Boolean, event is ignored, and a null key or visible
        // throws.
        fragment.fragmentHelper.updateRecommendExposure(
            0,
            key!! as String,
            "library",
            visible!! as Boolean
        )
    }
}
