package app.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceRegistrationListener(
    val serviceName: String,
    val fallbackName: String
) : NsdManager.RegistrationListener {

    // Falls back when the registered name differs from the requested one
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // NSD may register a service under a changed name. Any name other than the requested one
        // triggers the fallback, just as a failed registration does.
        if (serviceName != info.serviceName) {
            RegistrationFallback.fallback(fallbackName)
        }
    }

    override fun onRegistrationFailed(info: NsdServiceInfo, errCode: Int) {
        RegistrationFallback.fallback(fallbackName)
    }

    override fun onServiceUnregistered(info: NsdServiceInfo) {
        // Service has been unregistered.
    }

    override fun onUnregistrationFailed(info: NsdServiceInfo, errCode: Int) {
        // Unregistration failed.
    }
}
