package com.elritix.data

import java.util.concurrent.TimeUnit

class LibraryBookFunction(
    val coreStore: CoreStore
) {
    init {
        // The converted durations are evaluated but not kept.
        val unit = TimeUnit.MINUTES
        // 30 minutes converts to 1,800,000 ms and 3 minutes to 180,000 ms.
        unit.toMillis(30L)
        unit.toMillis(3L)
    }
}
