/*
 * Creates process-wide singletons at app startup. User preferences are created first because the
 * install-referrer step reads installation info from them. Each analytics client is then built by
 * createAnalyticsClient and appended to the shared AnalyticsManager.clients list in a fixed order.
 * Track duration preferences are created last.
 */
package ai.moises.service.worker

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.analyticsclient.AppsFlyerClient
import ai.moises.analytics.analyticsclient.ConversionClient
import ai.moises.analytics.analyticsclient.ConversionClientEntryPoint
import ai.moises.analytics.analyticsclient.FirebaseClient
import ai.moises.analytics.analyticsclient.NoOpAnalyticsClient
import ai.moises.analytics.analyticsclient.RudderStackClient
import ai.moises.analytics.analyticsclient.RudderClientEntryPoint
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.ComponentFactory
import ai.moises.utils.InstallReferrerConnectionListener
import ai.moises.utils.InstallReferrerParser

import android.content.Context

import app.datastore.userPreferencesDataStore
import app.util3.CommonUtils

import com.android.installreferrer.api.InstallReferrerClient

import dagger.hilt.android.EntryPointAccessors

import java.lang.ref.WeakReference

import app.analytics.AnalyticsHolder
import kotlinx.coroutines.Dispatchers

import androidx.startup.Initializer

class SingletonsInitializer : Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<Any>>> = emptyList()

    override fun create(context: Context) {
        // Created only when absent, so repeat calls keep the existing instance.
        if (UserSharedPreferencesImpl.instance == null) {
            UserSharedPreferencesImpl.instance =
                UserSharedPreferencesImpl(Dispatchers.IO, context, context.userPreferencesDataStore)
        }

        // A client is built only while no installation info is stored; a SecurityException while
        // building leaves it null.
        val installReferrerClient = try {
            if (UserSharedPreferencesImpl.instance?.getInstallationInfo() == null)
                InstallReferrerClient.newBuilder(context.applicationContext).build()
            else
                null
        } catch (ex: SecurityException) {
            null
        }
        // Assigned even when null.
        InstallReferrerParser.installReferrerClient = installReferrerClient
        // The connection is started only when a client was built.
        installReferrerClient?.startConnection(InstallReferrerConnectionListener(3))

        // The returned preferences object is not kept.
        context
            .applicationContext
            .applicationContext
            .getSharedPreferences("user_tasks_left", Context.MODE_PRIVATE)

        // Clients are appended in this order: Firebase, RudderStack, Conversion, AppsFlyer.
        val clients = AnalyticsManager.clients

        createAnalyticsClient<FirebaseClient>(context)
            ?.let { analyticsClient ->
                val packageManager = context.applicationContext.applicationContext.packageManager
                var hasLowLatencyFeature = false
                var hasProFeature = false
                // With no package manager, both flags stay false.
                if (packageManager != null) {
                    hasLowLatencyFeature = packageManager.hasSystemFeature("android.hardware.audio.low_latency")
                    hasProFeature = packageManager.hasSystemFeature("android.hardware.audio.pro")
                }
                val analytics = AnalyticsHolder.getAnalytics()
                // Stored as the strings "true" or "false".
                analytics.setUserProperty("hasProFeature", hasProFeature.toString())
                analytics.setUserProperty("hasLowLatencyFeature", hasLowLatencyFeature.toString())
                clients.add(analyticsClient)
            }

        createAnalyticsClient<RudderStackClient>(context)
            ?.let {
                // Held weakly, so the client does not keep the application context alive.
                it.context = WeakReference(context.applicationContext)
                clients.add(it)
            }

        createAnalyticsClient<ConversionClient>(context)
            ?.let { analyticsClient ->
                clients.add(analyticsClient)
            }

        createAnalyticsClient<AppsFlyerClient>(context)
            ?.let { analyticsClient ->
                analyticsClient.contextRef = WeakReference(context)
                clients.add(analyticsClient)
            }

        // Its return value is not used.
        CommonUtils.getUserTokenInteractor(context)

        // Created once, like the user preferences above.
        if (TrackDurationPreferences.instance == null)
            TrackDurationPreferences.instance = TrackDurationPreferences(context)
    }

    // Creates the analytics client of the requested type, or null if the type is not supported
    private inline fun <reified T> createAnalyticsClient(context: Context): T? {
        // Matches the reified type's class exactly; for example, FirebaseClient maps to a new
        // FirebaseClient, while a type not listed falls to else and gives null.
        val client: Any? = when (T::class.java) {
            FirebaseClient::class.java -> FirebaseClient()
            // The Hilt entry point is taken from the application component and cast to
            // ComponentFactory; a failed cast throws here, since nothing catches it.
            RudderStackClient::class.java ->
                (EntryPointAccessors.fromApplication(context, RudderClientEntryPoint::class.java) as ComponentFactory)
                    .rudderAnalyticsClient()
            NoOpAnalyticsClient::class.java -> NoOpAnalyticsClient()
            ConversionClient::class.java ->
                (EntryPointAccessors.fromApplication(context, ConversionClientEntryPoint::class.java) as ComponentFactory)
                    .conversionClient()
            AppsFlyerClient::class.java -> AppsFlyerClient()
            else -> null
        }
        // The safe cast returns the instance typed as T, or null from the else branch.
        return client as? T
    }
}
