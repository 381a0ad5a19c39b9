/*
 * One object serves as an Rx Consumer, an Rx Function or a swipe-refresh listener, and kind
 * decides how target is cast and called. Pairing a kind with a target of another type fails with
 * ClassCastException when the callback fires.
 */
package com.briveto.app.ui.rewards

import androidx.compose.runtime.p1
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import app.model.Message2
import com.briveto.app.ui.library.StateMapper

/** Routes Rx callbacks to the handler chosen by [kind]. */
class RewardsCallbackAdapter(
    val target: Any,
    val kind: Int
) : Consumer<Any>,
    Function<Any, Any>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun accept(value: Any?) {
        when (kind) {
            // Kinds 0, 1, 2 and 4 go to MissionActionHandler; every other kind goes to
            // RewardsActionHandler.
            0, 1, 2, 4 -> (target as MissionActionHandler).invoke(value)
            5, 6, 8, 11, 13, 15, 17, 20 -> (target as RewardsActionHandler).invoke(value)
            else -> (target as RewardsActionHandler).invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        return when (kind) {
            7, 10, 12, 14, 16 -> (target as RewardsActionHandler).invoke(value)
            9 -> (target as StateMapper).invoke(value)
            // For these kinds the value must be a Message2, or the cast throws.
            19, 21, 23, 25, 27 -> (target as BenefitResultMapper).invoke(value as Message2)
            22 -> (target as StateMapper).invoke(value)
            24 -> (target as StateMapper).invoke(value)
            26 -> (target as p1).invoke(value)
            else -> (target as StateMapper).invoke(value)
        }
    }

    /**
     * Refreshing needs a MissionFragment target, whatever kind holds.
     */
    override fun onRefresh() {
        (target as MissionFragment).missionViewModel.refresh()
    }
}
