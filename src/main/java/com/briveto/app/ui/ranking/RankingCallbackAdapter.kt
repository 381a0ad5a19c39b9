package com.briveto.app.ui.ranking

import io.reactivex.functions.Consumer

/**
 * Hands each Rx value to [target], the callback of the screen that subscribed; [kind] names the
 * call site (the mission page's subjects, the reading end page's streams) and picks no other path.
 */
class RankingCallbackAdapter(
    val target: Any,
    val kind: Int
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
