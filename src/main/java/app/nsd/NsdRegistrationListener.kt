/*
 * Reports registration problems for one network service to NsdServiceRegistry under the stored
 * tag. A registration that ends under a name other than the requested one counts as a failure, and
 * unregistration callbacks do nothing.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(val serviceName: String?, val tag: String?) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(info: NsdServiceInfo) {
        // The system may rename the service on a name conflict
        if (serviceName != info.serviceName) {
            NsdServiceRegistry.handleRegistrationFailure(tag)
        }
    }

    /**
     * The error code is dropped; only the tag reaches the registry.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdServiceRegistry.handleRegistrationFailure(tag)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}
}
