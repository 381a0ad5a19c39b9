/*
 * Drives a store purchase: it listens to the chosen payment client's purchase updates, verifies a
 * finished purchase with the remote server, creates orders and keeps a subscription token in
 * preferences. Results reach the page through Rx subjects as ComponentResource values in a
 * loading, success or error state. Every Rx subscription goes into one CompositeDisposable that
 * onCleared disposes, and the init block calls loadPaymentClient so purchase updates are watched
 * from construction on.
 */
package app.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.MultiWrapper
import app.core3.ErrorHandler
import app.payment.PaymentHandler
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.LoadingState2
import app.state.SuccessState
import app.util.ComposeUtils
import com.elritix.data.AppInfoRepository
import com.elritix.data.DelegatingOperator
import com.elritix.data.PaymentCallback
import com.elritix.data.StoreCacheConfig
import com.elritix.data.SwitchMapper
import com.elritix.data.UserRepository2
import app.api2.PaymentResultMapper
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ToastUtils
import java.util.Locale

class GooglePayViewModel(
  val paymentClients: Map<String, PaymentHandler>,
  val platforms: List<String>,
  val repo: StoreCacheConfig,
  val vipRepository: UserRepository2,
  val systemRepo: AppInfoRepository,
  val repository: MultiWrapper,
) : ViewModel() {

  /**
   * Used when the platforms list does not hold exactly one entry, and by PurchaseFlowFunction when
   * it asks for VIP details.
   */
  val defaultPlatform = "googleplay"
  /**
   * Holds the subscriptions made here and those made by PurchaseFlowFunction.
   */
  val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
  
  val purchaseState: PublishSubject<Any> = ComposeUtils.newReactiveSubject("create(...)")
  /**
   * Filled by PurchaseFlowFunction with the sku ids of the recharge list; a BehaviorSubject hands
   * the last list to late subscribers.
   */
  val skuIdsSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
  val loadingSubject: BehaviorSubject<Any> = BehaviorSubject.create()
  /**
   * The VIP page once its parts have loaded.
   */
  val extraSubject1: BehaviorSubject<Any> = BehaviorSubject.create()
  /**
   * The orders created for purchases.
   */
  val extraSubject2: BehaviorSubject<Any> = BehaviorSubject.create()

  init {
    loadPaymentClient()
  }

  /**
   * Once disposed, the CompositeDisposable disposes anything added to it later at once.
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
    purchaseState.onNext(ComponentResource(LoadingState2, null))

    val store = repo.coreStore
    val section: Int =
      store.preferences.sectionId()
    val remote = store.getRemote()

    // A null orderId is sent as an empty string, and the section travels as decimal text, so 3
    // becomes "3".
    val params = mapOf(
      "package_name" to packageName,
      "product_id" to sku,
      "purchase_token" to purchaseToken,
      "order_id" to (orderId ?: ""),
      "section" to section.toString()
    )
    val verifyObservable = remote.verifyGoogleSubscribe(params)

    val withToken = verifyObservable.map(PaymentResultMapper(purchaseToken, sku, 0))
    val recorded = withToken.doOnSuccess(DelegatingOperator(PaymentCallback(repo, sku, 1), 4))
    val handled = recorded.onErrorResumeNext { e: Throwable -> Single.error(ErrorHandler.resolveError(e)) }
    // subscribeOn applies to the whole upstream chain, so the verify request itself runs on an io
    // scheduler thread.
    val subscribed = handled.map(DelegatingOperator(SwitchMapper(16), 5))
      .subscribeOn(Schedulers.io())
    val mapped = subscribed.map<Any> { ComponentResource(SuccessState, it) }
    // Any error becomes an ErrorState carrying the parsed code and description, so the Single
    // never fails and subscribe() needs no error callback.
    val resumed = mapped.onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
    // Without observeOn, this handler runs on the thread that emitted, here an io thread.
    val disposable = resumed.doOnSuccess { ActionHandler(this, 3).invoke(it) }.subscribe()
    disposables.add(disposable)
  }

  fun loadPaymentClient() {
    // With ["huawei"] the platform is "huawei"; with two entries or none it falls back to
    // "googleplay".
    val platform = if (platforms.size == 1) platforms[0] else defaultPlatform
    // An unknown platform returns quietly, leaving no purchase-update subscription.
    val paymentClient = paymentClients[platform] ?: return
    // Each purchase update starts the page load in PurchaseFlowFunction mode 0.
    val disposable = paymentClient.purchaseUpdates().doOnNext { PurchaseFlowFunction(this, paymentClient, 0).invoke(it) }.subscribe()
    disposables.add(disposable)
  }

  /**
   * Creates an unpaid order for the product; the page starts the store's purchase with it.
   */
  fun createOrder(sku: String, platform: String) {
    extraSubject2.onNext(ComponentResource(LoadingState, null))
    // The order is kept in the database, which refuses the main thread.
    viewModelScope.launch(Dispatchers.IO) {
      val result = try {
        // The order's country comes from the device's default locale.
        ComponentResource(SuccessState, repo.createOrderSync(sku, platform, 2, null, platform, Locale.getDefault().country))
      } catch (e: Exception) {
        ComponentResource(ErrorState(ToastUtils.parseError(e).code, ToastUtils.parseError(e).desc), null)
      }
      // Both the success and the error result are published from the IO dispatcher thread.
      extraSubject2.onNext(result)
    }
  }

  /**
   * A purchase the server has verified changes the user's VIP state, so it is fetched again.
   */
  fun confirmPurchase(token: String) {
    // onErrorComplete swallows a failed fetch, and the fetched value is dropped here.
    disposables.add(vipRepository.getUserVipInfo().ignoreElement().onErrorComplete().subscribe())
  }

  /**
   * Loads the page again after a failure.
   */
  fun retry() {
    // Each call adds a further purchase-update subscription alongside any earlier one.
    loadPaymentClient()
  }

  fun getSubscriptionPurchaseToken(): String {
    val store = systemRepo.coreStore
    // The key holds the balance, so a balance of 42 reads "subscription_purchase_token:42"; an
    // empty string comes back when nothing is stored.
    return store.preferences.getString("subscription_purchase_token:${store.getBalance()}", "")
  }

  /**
   * Writes under the same key format that getSubscriptionPurchaseToken reads, so both must go
   * through systemRepo's store.
   */
  fun saveSubscriptionToken(token: String) {
    val store = systemRepo.coreStore
    val preferences = store.preferences
    val balance = store.getBalance()
    preferences.putString("subscription_purchase_token:$balance", token)
  }
}
