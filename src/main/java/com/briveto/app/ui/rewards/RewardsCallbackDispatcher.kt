/*
 * Adapts handlers from the rewards, exchange and search hint packages to Rx Consumer and Function
 * and to swipe refresh. The kind fixed at construction chooses how target is cast. Pairing a kind
 * with a target of another type throws ClassCastException when the callback fires.
 */
package com.briveto.app.ui.rewards

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import app.model.Message2
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.rewards.exchange.ExchangeFragment
import com.briveto.app.ui.rewards.exchange.ExchangeStateHandler
import com.briveto.app.ui.rewards.exchange.ExchangeResultHandler
import com.briveto.app.ui.search.hint.SearchHintObserver
/* waits on SearchHintHandler, which exists nowhere
import com.briveto.app.ui.search.hint.SearchHintHandler
*/
import com.briveto.app.ui.settings.SubjectForwarder

/** Routes Rx callbacks to the handler chosen by [kind]. */
class RewardsCallbackDispatcher(
    val target: Any,
    val kind: Int
) : Consumer<Any>,
    Function<Any, Any>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun accept(value: Any?) {
        when (kind) {
            0, 3 -> (target as RewardsActionHandler).invoke(value)
            4, 7 -> (target as RewardsEventHandler).invoke(value)
            9 -> (target as RewardsDispatcher).invoke(value)
            10, 11 -> (target as ExchangeStateHandler).invoke(value)
            13, 14, 15, 17 -> (target as ExchangeResultHandler).invoke(value)
            19, 20, 21 -> (target as SearchHintObserver).invoke(value)
            /* waits on SearchHintHandler, which exists nowhere
            22, 23, 24 -> (target as SearchHintHandler).invoke(value)
            */
            else -> (target as SubjectForwarder).invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        // Apply sends every kind to StateMapper except 2, which casts the value to Message2 for
        // BenefitResultMapper, and 8, which calls RewardsEventHandler.
        return when (kind) {
            1 -> (target as StateMapper).invoke(value)
            2 -> (target as BenefitResultMapper).invoke(value as Message2)
            5, 6, 16, 18 -> (target as StateMapper).invoke(value)
            8 -> (target as RewardsEventHandler).invoke(value)
            26 -> (target as StateMapper).invoke(value)
            else -> (target as StateMapper).invoke(value)
        }
    }

    /**
     * Refreshing reloads the ExchangeFragment view model's initial data, so target must be that
     * fragment.
     */
    override fun onRefresh() {
        (target as ExchangeFragment).viewModel.loadInitialData()
    }
}
