package com.elritix.data

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.android.vending.billing.InAppBillingService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Play Store's billing service on this device, as the host provides a service: the PackageManager lists it for
 * its bind action and binding it hands over the stand-in (stubs/), which lists no products and holds no purchases.
 */
fun installPlayStore() {
    val app = RuntimeEnvironment.getApplication()
    val service = ComponentName("com.android.vending", InAppBillingService::class.java.name)
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(InAppBillingService.BIND))
    val bind = Intent(InAppBillingService.BIND).setPackage(service.packageName).setComponent(service)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, InAppBillingService())
}
