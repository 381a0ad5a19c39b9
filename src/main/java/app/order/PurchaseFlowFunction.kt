/*
 * Does one of two jobs, chosen by mode. Mode 0 answers a purchase update: it loads VIP info, VIP
 * details and the user together, builds a VipPage from them and reports results or errors through
 * ActionHandler. Any other mode takes a UserVipInfoDetail, publishes its sku ids and asks the
 * Google billing service for their product details. Mode 0 creates a mode 1 instance to produce
 * its detail stream.
 */
package app.order

import app.model.MemberPrivilege
import app.model.User
import app.model.UserVipInfoDetail
import app.model.UserVipOwner
import app.payment.PaymentHandler
import app.state.ComponentResource
import app.state.LoadingState2
import com.briveto.app.ui.rewards.RewardsDispatcher
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import io.reactivex.Observable
import io.reactivex.functions.Function3
import kotlin.jvm.functions.Function1
import vip.UserVIPInfoDetailWrapper
import vip.VipPage
import vip.VipUserInfo

class PurchaseFlowFunction(
  val viewModel: GooglePayViewModel,
  val paymentClient: PaymentHandler,
  val mode: Int
) : Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    return when (mode) {
        0 -> {
          // The cast throws if the update is not a Boolean; the value is not used after it.
          p1 as Boolean
          viewModel.loadingSubject.onNext(ComponentResource(LoadingState2, null))
          val vipRepository = viewModel.vipRepository
          val vipInfo = vipRepository.getUserVipInfo().toObservable()
          val vipDetail = vipRepository.getVipDetailInfo(viewModel.defaultPlatform)
            .flatMapObservable { PurchaseFlowFunction(viewModel, paymentClient, 1).invoke(it!!) as Observable<*> }
          val user = viewModel.repository.fetchUser().toObservable()
          // Combines VIP info, VIP details and user into one stream
          val combined = Observable.combineLatest(vipInfo, vipDetail, user,
            Function3<Any, Any, User, Triple<Any, Any, User>> { info, detail, u -> Triple(info, detail, u) })
          val withDetails = combined.doOnNext { ActionHandler(viewModel, 2).invoke(it) }
          val mapped = withDetails.map { (info, detail, u) ->
            val owner = info as UserVipOwner
            val products = detail as UserVIPInfoDetailWrapper
            VipPage(
              VipUserInfo(u.avatar, u.nick, owner.expiryTime, owner.opening, owner.skuId, owner.purchaseToken, owner.platform),
              products,
              ArrayList<MemberPrivilege>(products.privilegeInfo.memberPrivilege)
            )
          }
          val withResult = mapped.doOnNext { ActionHandler(viewModel, 0).invoke(it) }
          val disposable = withResult.doOnError { ActionHandler(viewModel, 1).invoke(it) }
            .onErrorResumeNext(Observable.empty()).subscribe()
          viewModel.disposables.add(disposable)
          Unit
        }
        else -> {
          val userVipInfo = p1 as UserVipInfoDetail
          // Sku ids keep the rechargeList order and are published before the product query starts.
          val skuIds = userVipInfo.rechargeList.map { it.id }
          viewModel.skuIdsSubject.onNext(skuIds)

          // 查询每个产品的详细信息
          val billingClient = (paymentClient as BillingPayment).delegate as GooglePaymentService
          billingClient.queryProductDetails(skuIds).map { RewardsDispatcher(userVipInfo, 29).invoke(it) }
        }
    }
  }
}
