/*
 * Sets up the Customer.io SDK at app startup, with credentials and a module name taken from string
 * resources. It uses the US region and adds an in-app messaging module and an FCM push module.
 * Setup is skipped when the application context is not an Application.
 */
package ai.moises.service.worker

import ai.moises.R

import android.app.Application
import android.content.Context

import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CustomerIO
import io.customer.sdk.data.model.Region

import androidx.startup.Initializer

class CustomerIOInitializer: Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<Any>>> = emptyList()

    override fun create(context: Context) {
        // The builder takes an Application, so any other context ends setup with nothing
        // configured.
        val appContext = context.applicationContext as? Application ?: return
        val siteId = context.getString(R.string.customerio_site_id)
        val apiKey = context.getString(R.string.customerio_api_key)
        val region = Region.US
        val builder = CustomerIO.Builder(siteId, apiKey, region, appContext)
        val moduleName = context.getString(R.string.customer_io_module_name)

        val appInboxModule  = ModuleMessagingInApp(moduleName)

        builder.addCustomerIOModule(appInboxModule)
        builder.addCustomerIOModule(ModuleMessagingPushFCM())
        // Screen views are not tracked automatically.
        builder.autoTrackScreenViews(false)
        // Called for its setup effect; the returned instance is not kept here.
        builder.build()
    }
}
