/*
 * Initializes and starts the AppsFlyer SDK at app startup, reading the key from a string resource.
 */
package ai.moises.service.worker

import ai.moises.R

import android.content.Context

import com.appsflyer.AppsFlyerLib

import androidx.startup.Initializer

class AppsFlyerInitializer : Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<Any>>> = emptyList()

    override fun create(context: Context) {
        val appsFlyerId = context.resources.getString(R.string.appsflyer_id)
        val af = AppsFlyerLib.getInstance()
        af.setDebugLog(false)
        af.init(appsFlyerId, null, context)
        // Holds the SDK's reporting until a customer user id is set; init must precede start.
        af.waitForCustomerUserId(true)
        af.start(context)
    }
}
