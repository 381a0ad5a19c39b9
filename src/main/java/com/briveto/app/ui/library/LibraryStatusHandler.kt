package com.briveto.app.ui.library

import app.functions2.TriFunction

class LibraryStatusHandler(
    val fragment: LibraryFragment
) : TriFunction<Boolean?, String?, String?, Unit> {

    override fun invoke(
        visible: Boolean?,
        event: String?,
        key: String?
    ) {
        // key and visible must be non-null. The first argument is always 0.
        fragment.exposureViewModelLazy.value.updateRecommendExposure(
            0,
            key!!,
            "library",
            visible!!
        )
    }
}
