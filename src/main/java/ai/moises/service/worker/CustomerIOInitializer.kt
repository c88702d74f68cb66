package ai.moises.service.worker

import ai.moises.R

import android.app.Application
import android.content.Context

import customerio.SdkRegion

import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messagingpush.d_2
import io.customer.sdk.a_2

import startup.AppInitializer

class CustomerIOInitializer: AppInitializer {

    override fun dependencies(): List<Class<out AppInitializer>> = emptyList()

    override fun create(context: Context) {
        // Without an Application context, the SDK is never built and this initializer returns
        // quietly.
        val appContext = context.applicationContext as? Application ?: return
        val siteId = context.getString(R.string.customerio_site_id)
        val apiKey = context.getString(R.string.customerio_api_key)
        val region = SdkRegion.DEFAULT
        val builder = a_2(siteId, apiKey, region, appContext)
        val moduleName = context.getString(R.string.customer_io_module_name)

        val appInboxModule  = ModuleMessagingInApp(moduleName)

        // Modules are keyed by name. The in-app module is stored under its own module name.
        builder.i[appInboxModule.moduleName] = appInboxModule
        builder.i["MessagingPushFCM"] = d_2()
        builder.h = false
        builder.a()
    }
}
