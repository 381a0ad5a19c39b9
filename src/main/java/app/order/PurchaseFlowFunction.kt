package app.order

import app.model.UserVipInfoDetail
import app.payment.PaymentHandler
import app.state.ComponentResource
import app.state.LoadingState2
import com.ironsource.mediationsdk.y_2
import com.briveto.app.ui.rewards.RewardsDispatcher
import combine.CombineFunction
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.mixed.c_2
import io.reactivex.internal.operators.observable.t0_2
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.y0_2
import reactive.StreamDefaults
import reactive.StreamSource

class PurchaseFlowFunction(
  val viewModel: GooglePayViewModel,
  val paymentClient: PaymentHandler,
  val mode: Int
) : Function1<Any, Any> {
  /**
   * Mode 0 reacts to a purchase update by reloading VIP data; any other mode turns VIP detail into
   * SKU ids and queries their product details.
   */
  override fun invoke(p1: Any): Any {
    return when (mode) {
        0 -> {
          // The flag's value is not used; the cast only throws ClassCastException early on a
          // non-Boolean.
          p1 as Boolean
          viewModel.loadingSubject.onNext(ComponentResource(LoadingState2.INSTANCE, null))
          val vipRepository = viewModel.vipRepository
          val vipInfo = c_2(vipRepository.getUserVipInfo(), ForwardingCallback(y0_2(10), 14))
          // A mode 1 instance handles the VIP detail when it arrives, which feeds the SKU query in
          // the else branch.
          val vipDetail = c_2(
            vipRepository.getVipDetailInfo(viewModel.defaultPlatform),
            ForwardingCallback(PurchaseFlowFunction(viewModel, paymentClient, 1), 12)
          )
          val user = c_2(viewModel.repository.fetchUser(), ForwardingCallback(y0_2(9), 13))
          val combiner = CombineFunction(ForwardingCallback(y_2(2), 8))
          val bufferSize = StreamDefaults.bufferSize
          val sources = arrayOf<StreamSource<*>>(vipInfo, vipDetail, user)
          b_2.c(bufferSize, "bufferSize")
          // Combines VIP info, VIP details and user into one stream
          val combined = t0_2(sources, combiner, bufferSize)
          val flattened = combined.map(ForwardingCallback(y0_2(8), 10))
          val emptyConsumer = b_2.d
          val emptyAction = b_2.c
          val withDetails = flattened.doOnNext(ForwardingCallback(ActionHandler(viewModel, 2), 11))
          val mapped = withDetails.map(ForwardingCallback(y0_2(7), 5))
          val withResult = mapped.doOnNext(ForwardingCallback(ActionHandler(viewModel, 0), 6))
          val disposable = withResult.doOnError(ForwardingCallback(ActionHandler(viewModel, 1), 7)).subscribe()
          // Registered so the view model's d() disposes it along with its other subscriptions.
          viewModel.disposables.add(disposable)
          Unit
        }
        else -> {
          val userVipInfo = p1 as UserVipInfoDetail
          // Ids keep the order of rechargeList; an empty list is still published and queried as an
          // empty list.
          val skuIds = userVipInfo.rechargeList.map { it.id }
          viewModel.skuIdsSubject.onNext(skuIds)

          // 查询每个产品的详细信息
          val billingClient = (paymentClient as BillingPayment).delegate as GooglePaymentService
          billingClient.queryProductDetails(skuIds).map(ForwardingCallback(RewardsDispatcher(userVipInfo, 29), 15))
        }
    }
  }
}
