/*
 * Computes a value for a VipFragment on demand, chosen by index: argument strings, usable store
 * installers, lifecycle-bound payment platforms, a GooglePayViewModel, a loading dialog, or a
 * VipController. Any index outside 0 to 6 falls through to the controller.
 */
package app.order

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.briveto.app.ui.vip.VipController
import app.billing.StoreInstallers
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals
import com.elritix.data.StoreCacheConfig
import kotlin.jvm.functions.Function0
import payments.PaymentPlatforms
import ui.dialog.LoadingDialog

class FragmentInvoker(
    val fragment: VipFragment,
    val index: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Falls back to "other" when there are no arguments or no source_page entry.
                // Indexes 1 and 2 return null in those cases.
                return fragment.getArguments()?.getString("source_page") ?: "other"
            }
            1 -> {
                return fragment.getArguments()?.getString("exchangeType")
            }
            2 -> {
                return fragment.getArguments()?.getString("bookId")
            }
            3 -> {
                val source_page = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.requireContext(), source_page)
                val arrayList = StoreInstallers.installers.toMutableList()

                val list = arrayList
                // googleplay is removed only when Play services is unavailable (nonzero result)
                // and there is more than one installer. For example, two installers with result 1
                // leave one, while a lone installer is always kept.
                if (list.size != 1 && result != 0) {
                    list.remove("googleplay")
                }
                return list
            }
            4 -> {
                val fragmentA = PaymentPlatforms.createPlatformMap(
                    fragment.requireContext(),
                    fragment,
                    fragment.platforms
                )
                val platformIterator = fragmentA.values.iterator()
                while (platformIterator.hasNext()) {
                    // Each platform must be a LifecycleObserver or the cast throws. Registering
                    // them makes them follow the fragment's lifecycle.
                    fragment.lifecycle.addObserver(platformIterator.next() as LifecycleObserver)
                }
                return fragmentA
            }
            5 -> {
                // The view model is built from the fragment's payMethods and platforms plus
                // app-wide stores. The factory runs only when the store has no instance under the
                // key.
                val factory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = GooglePayViewModel(
                        fragment.payMethods,
                        fragment.platforms,
                        StoreCacheConfig(AppGlobals.store),
                        AppGlobals.createAccountStore(),
                        AppGlobals.appInfo(),
                        AppGlobals.createSearchStore()
                    ) as T
                }
                val provider = ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = GooglePayViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key has the same form as ViewModelProvider's default key, so lookups of
                // GooglePayViewModel by class alone return this same instance.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    modelClass.java
                )
            }
            6 -> {
                return LoadingDialog(fragment.requireContext())
            }
        }
        val controller = VipController()
        // Offer-pack selections go to a VipPaymentHandler for this fragment, created with 4.
        controller.offerPackSelectListener = VipPaymentHandler(fragment, 4)
        return controller
    }
}
