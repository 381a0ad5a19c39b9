/*
 * Forwards each interface call to one stored target, casting that target to the type chosen by the
 * integer kind and passing the arguments through unchanged. accept handles consumer kinds and
 * discards nothing but the return, apply returns whatever the one-argument target yields, apply2
 * goes to a three-argument target, and onRefresh asks a view model to refresh or reload. A kind
 * that a method does not list falls into that method's else branch, so a target of the wrong type
 * fails with ClassCastException only when the call arrives.
 */
package app.order

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.functional.ObjectConsumer
import app.functional.TriFunction
import app.functional.Function
import app.recommend.LambdaDispatcher
import app.recommend.RecommendConsumer
import app.recommend.RecommendHolder
import app.recommend2.SubRecommendFragment
import app.api2.PaymentResultMapper
import app.db.tasks.ChapterCallback
import com.ironsource.mediationsdk.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2
import com.briveto.app.ui.rewards.RewardsDispatcher
import kotlinx.coroutines.y0_2

/**
 * Adapts a stored callback to the consumer, function and refresh interfaces;
 * [kind] tells which type [target] has.
 */
class ForwardingCallback(
    val target: Any,
    val kind: Int
) : ObjectConsumer, Function, TriFunction, SwipeRefreshLayout.OnRefreshListener {

    override fun accept(value: Any?) {
        when (kind) {
            0, 1, 2, 3 -> (target as VipPaymentHandler).invoke(value)
            4 -> (target as PurchaseFlowFunction).invoke(value)
            6, 7, 11, 16, 18 -> (target as ActionHandler).invoke(value)
            20 -> (target as RecommendConsumer).invoke(value)
            22 -> (target as LambdaDispatcher).invoke(value)
            else -> (target as LambdaDispatcher).invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        return when (kind) {
            5, 9, 10, 17, 21 -> (target as y0_2).invoke(value)
            12 -> (target as PurchaseFlowFunction).invoke(value)
            13, 14 -> (target as y0_2).invoke(value)
            15 -> (target as RewardsDispatcher).invoke(value)
            23 -> (target as d_2).invoke(value)
            24 -> (target as y0_2).invoke(value)
            25 -> (target as ChapterCallback).invoke(value)
            26 -> (target as PaymentResultMapper).invoke(value)
            else -> (target as PaymentResultMapper).invoke(value)
        }
    }

    override fun apply2(t: Any, u: Any, v: Any): Any? {
        // kind is not consulted here, so any instance whose apply2 is called must hold a y_2
        // target.
        return (target as y_2).invoke(t, u, v)
    }

    override fun onRefresh() {
        when (kind) {
            // Kind 19 refreshes the RecommendHolder's view model; every other kind treats the
            // target as SubRecommendFragment and calls loadRecommend.
            19 -> (target as RecommendHolder).viewModelLazy.value.refresh()
            else -> (target as SubRecommendFragment).viewModelLazy.value.loadRecommend()
        }
    }
}
