/*
 * Runs one deferred action on an untyped target, with an integer kind choosing both the action and
 * the cast applied to the target. Kinds other than 0, 1 and 17 do nothing. A target of the wrong
 * class for its kind throws a ClassCastException when run.
 */
package group.deny.platform_google.payment

import android.widget.Toast
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
/* waits on kind 18 below
import com.briveto.app.ui.home.epoxy_models.CarouselPagerSnap
*/
import group.mix.ad.fragment.AdDelegateFragment
import com.obvevel.app.R
import app.ads4.AdEventTracker

/**
 * Runnable whose action on [target] is chosen by [type].
 */
class ActionRunnable(val target: Any, val type: Int) :
    Runnable {

    override fun run() {
        when (type) {
            // Kind 0 restarts the billing connection and passes the payment object as its own
            // state listener, which is what BillingPayment posts after a disconnect.
            0 -> {
                val payment = target as BillingPayment
                payment.billingClient.startConnection(payment)
            }
            1 -> {
                val fragment = target as AdDelegateFragment
                val shown = fragment.showAd(fragment.adPlacement)
                fragment.isLoading = false
                AdEventTracker.trackAdInventory(fragment.adPlacement, if (shown) "200" else "402")
                // The placement is cleared only after the tracker call, because that call reads
                // it.
                fragment.adPlacement = ""
                // The toast appears only when the ad was not shown and the fragment still has a
                // context and activity, since requireContext throws otherwise.
                if (!shown && fragment.context != null && fragment.activity != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.ad_failed_to_load),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Kind 17 scrolls the carousel back to its first item before it takes focus.
            17 -> {
                val carousel = target as CarouselNoSnap
                carousel.scrollToPosition(0)
                carousel.setFocusableInTouchMode(false)
                carousel.requestFocus()
            }
            /* waits on its one maker, CarouselPagerSnapModel (left out; CarouselPagerSnap itself is built)
            18 -> {
                val carousel = target as CarouselPagerSnap
                carousel.scrollToPosition(0)
                carousel.setFocusableInTouchMode(false)
                carousel.requestFocus()
            }
            */
        }
    }
}
