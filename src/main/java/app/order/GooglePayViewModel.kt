package app.order

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.channel.recommend.DispatchFunction
import app.core.MultiWrapper
import app.core3.ErrorHandler
import app.payment.PaymentHandler
import app.recommend2.ForwardingHandler
import app.state.ComponentResource
import app.state.LoadingState2
import app.util.ComposeUtils
import com.elritix.data.AppInfoRepository
import com.elritix.data.DelegatingOperator
import com.elritix.data.PaymentCallback
import com.elritix.data.ResultMapper
import com.elritix.data.StoreCacheConfig
import com.elritix.data.UserRepository2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.y0_2
import io.reactivex.schedulers.Schedulers
class GooglePayViewModel(
  val paymentClients: Map<String, PaymentHandler>,
  val platforms: List<String>,
  val repo: StoreCacheConfig,
  val vipRepository: UserRepository2,
  val systemRepo: AppInfoRepository,
  val repository: MultiWrapper,
) : ViewModel() {

  /**
   * Platform key used unless exactly one platform is configured.
   */
  val defaultPlatform = "googleplay"
  val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
  
  val purchaseState: PublishSubject<Any> = ComposeUtils.newReactiveSubject("create(...)")
  val skuIdsSubject: c_2<List<String>> = u0_2.f("create(...)")
  val loadingSubject: c_2<Any> = u0_2.f("create(...)")
  val extraSubject1: c_2<Any> = u0_2.f("create(...)")
  val extraSubject2: c_2<Any> = u0_2.f("create(...)")

  init {
    // Subscribes to purchase updates as soon as the view model exists.
    loadPaymentClient()
  }

  /**
   * Disposes every subscription added by purchase and loadPaymentClient.
   */
  public override fun onCleared() {
    disposables.dispose()
  }

  fun purchase(
    packageName: String,
    sku: String,
    purchaseToken: String,
    orderId: String?,
  ) {
    // Loading is published before the verification request so observers see progress at once.
    purchaseState.onNext(ComponentResource(LoadingState2.INSTANCE, null))

    val store = repo.coreStore
    val section: Int =
      store.preferences.getSectionId()
    val remote = store.remote

    // All values are strings: a null orderId is sent as "" and the section id as its decimal text,
    // e.g. 3 becomes "3".
    val params = mapOf(
      "package_name" to packageName,
      "product_id" to sku,
      "purchase_token" to purchaseToken,
      "order_id" to (orderId ?: ""),
      "section" to section.toString()
    )
    val verifyObservable = (remote.b as ApiService).verifyGoogleSubscribe(params)

    val withToken = verifyObservable.map(ForwardingCallback(com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2(purchaseToken, 1), 23))
    val recorded = withToken.doOnSuccess(DelegatingOperator(PaymentCallback(repo, sku, 1), 4))
    ErrorHandler.moshiLazy
    val handled = recorded.onErrorResumeNext(ForwardingHandler(y0_2(20), 16))
    val subscribed = handled.map(DelegatingOperator(ResultMapper(16), 5))
      .subscribeOn(Schedulers.io())
    val mapped = subscribed.map(ForwardingCallback(y0_2(6), 9))
    val resumed = mapped.onErrorReturn(DispatchFunction(7))
    val disposable = resumed.doOnSuccess(ForwardingCallback(ActionHandler(this, 3), 16)).subscribe()
    // Kept so d() can stop a verification that is still running.
    disposables.add(disposable)
  }

  fun loadPaymentClient() {
    // Exactly one platform selects that platform; zero or several fall back to defaultPlatform,
    // e.g. [] or ["a", "b"] both use "googleplay".
    val platform = if (platforms.size == 1) platforms[0] else defaultPlatform
    // With no client for that platform, no purchase updates are observed and nothing is added to
    // disposables.
    val paymentClient = paymentClients[platform] ?: return
    val disposable = paymentClient.purchaseUpdates().doOnNext(ForwardingCallback(PurchaseFlowFunction(this, paymentClient, 0), 4)).subscribe()
    disposables.add(disposable)
  }

  fun saveSubscriptionToken(token: String) {
    val store = systemRepo.store
    val preferences = store.preferences
    val balance = store.getBalance()
    // The key is scoped by the getBalance() value, e.g. 12 gives "subscription_purchase_token:12";
    // a later save with the same value overwrites it.
    preferences.putStringPref("subscription_purchase_token:$balance", token)
  }
}
