// Stand-in for the Customer.io SDK (io.customer.android:tracking is not served here): no
// Customer.io server is reached. The instance keeps the identified profile, its attributes, the
// device token and the tracked events in memory, and the modules it was built with.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.data.model.Region
import io.customer.sdk.module.CustomerIOModule
import java.util.Collections

class CustomerIO private constructor(
    val siteId: String,
    val apiKey: String,
    val region: Region,
    val modules: Map<String, CustomerIOModule>,
) {
    var identifier: String? = null
        private set
    var profileAttributes: Map<String, Any> = emptyMap()
        private set
    var registeredDeviceToken: String? = null
        private set
    val trackedEvents: MutableList<Pair<String, Map<String, Any>>> = Collections.synchronizedList(mutableListOf())

    @JvmOverloads
    fun identify(identifier: String, attributes: Map<String, Any> = emptyMap()) {
        this.identifier = identifier
        profileAttributes = attributes
    }

    fun clearIdentify() {
        identifier = null
        profileAttributes = emptyMap()
    }

    @JvmOverloads
    fun track(name: String, attributes: Map<String, Any> = emptyMap()) {
        trackedEvents.add(name to attributes)
    }

    /**
     * This stub only stores the token, whereas the Customer.io SDK also registers it with its
     * servers for push delivery.
     */
    fun registerDeviceToken(deviceToken: String) {
        registeredDeviceToken = deviceToken
    }

    fun deleteDeviceToken() {
        registeredDeviceToken = null
    }

    class Builder(
        private val siteId: String,
        private val apiKey: String,
        private val region: Region = Region.US,
        private val appContext: Application,
    ) {
        private val modules = linkedMapOf<String, CustomerIOModule>()
        /**
         * Never read in this stub, whereas the Customer.io SDK tracks a screen event for each
         * activity shown when this is on.
         */
        private var autoTrackScreenViews = false

        fun addCustomerIOModule(module: CustomerIOModule): Builder {
            modules[module.moduleName] = module
            return this
        }

        fun autoTrackScreenViews(enabled: Boolean): Builder {
            autoTrackScreenViews = enabled
            return this
        }

        fun build(): CustomerIO {
            val client = CustomerIO(siteId, apiKey, region, modules.toMap())
            instance = client
            modules.values.forEach { it.initialize() }
            return client
        }
    }

    companion object {
        @Volatile
        private var instance: CustomerIO? = null

        @JvmStatic
        fun instance(): CustomerIO = instance
            ?: throw IllegalStateException("CustomerIO.Builder::build() must be called before obtaining CustomerIO instance")

        @JvmStatic
        fun instanceOrNull(): CustomerIO? = instance
    }
}
