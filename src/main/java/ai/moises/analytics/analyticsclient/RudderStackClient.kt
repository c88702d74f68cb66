package ai.moises.analytics.analyticsclient

import ai.moises.R
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import rudder.ElementCache
import rudder.SdkLogger

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.text.TextUtils
import android.webkit.URLUtil

import androidx.lifecycle.u0
import androidx.media3.exoplayer.i0

import com.appsflyer.AppsFlyerLib
import com.rudderstack.android.sdk.core.RudderTraits
import com.rudderstack.android.sdk.core.RudderDataResidencyServer
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.o_2
import com.rudderstack.android.sdk.core.t
import com.rudderstack.android.sdk.core.v_2
import com.rudderstack.android.sdk.core.RudderProperty
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class RudderStackClient(private val userRepository: UserRepository) : AnalyticsTracker {
    private var rudderClient: RudderClient? = null
    var context: WeakReference<Context>? = null
    private var isUserActive: Boolean = false
    private val traits = RudderTraits()

    companion object {
        // Events that are never forwarded to RudderStack
        private val ignoredEvents: List<String> = listOf(
            "about_click_facebook_icon",
            "about_click_instagram_icon",
            "about_click_invite_friends",
            "about_click_linkedin_icon",
            "about_click_tiktok_icon",
            "about_click_twitter_icon",
            "about_click_whats_new",
            "about_click_youtube_icon",
            "first_mobileapp_device_login",
            "first_mobileapp_login",
            "second_account_on_device",
            "third_account_on_device",
            "connection_error",
            "first_play",
            "first_track_download",
            "metronome_activity",
            "most_recent_play",
            "song_key_pitch_activity",
            "player_not_ready_timeout",
            "notification_toggle",
            "restore_purchase_failed",
            "restore_purchase_success",
            "unsubscribe_intent",
            "view_checkout",
            "click_close_rating_modal",
            "click_negative_rating",
            "click_positive_rating",
            "click_review_at_store",
            "feedback_modal_appeared",
            "submitted_internal_negative_review",
            "search_bar_click",
            "search_click_results",
            "search_results_not_found",
            "search_success",
            "first_track_upload",
            "ab_test_price_subscription_purchased",
            "ab_test_trial_subscription_purchased",
            "ab_test_new_plus_button_android",
            "ab_test_new_empty_state_android",
            "ab_test_new_paywall",
            "onboarding_viewed"
        )
    }

    override fun register(event: AnalyticsEvent) {
        val eventName = event.name
        // Ignored names are dropped before queuing, so they are neither sent nor kept for the
        // replay in identify.
        if (ignoredEvents.contains(eventName)) return
        val properties = RudderProperty()
        val bundle: BaseBundle = event.bundle
        bundle.keySet().forEach { key ->
            properties.a(bundle.get(key), key)
        }
        if (rudderClient != null) {
            val message = v_2()
            event.name?.let { name ->
                message.e(name)
            }
            message.g(properties)
            message.i("track")
            RudderClient.a(message)
        } else {
            // Events registered before identify has created a client wait here and are replayed at
            // the end of identify.
            pendingEvents.add(event)
        }
    }

    /**
     * Does nothing until identify has set rudderClient; after that it clears and persists the
     * cached traits and external ids.
     */
    override fun start() {
        if (rudderClient != null) {
            ElementCache.cachedContext.resetTraits()
            ElementCache.cachedContext.persistTraits()
            ElementCache.cachedContext.resetExternalIds()
            val repository = RudderClient.c
            if (repository != null) {
                val deviceModeManager: t = repository.p
                if (deviceModeManager.c) {
                    SdkLogger.logDebug("DeviceModeManager: reset: resetting native SDKs")
                    val factories = deviceModeManager.e
                    for (key in factories.keys) {
                        SdkLogger.logDebug("DeviceModeManager: reset for $key")
                        if (factories[key] != null) {
                            throw ClassCastException()
                        }
                    }
                } else {
                    SdkLogger.logDebug("DeviceModeManager: reset: factories are not initialized. ignored")
                }
                SdkLogger.logDebug("EventRepository: reset: resetting the SDK")
                val eventStore = repository.k
                val storage = eventStore.a_4 as androidx.compose.foundation.lazy.staggeredgrid.i_2
                if ((storage.c as Long?) != null) {
                    storage.h()
                    storage.o()
                    if (eventStore.c()) {
                        (eventStore.a_4 as androidx.compose.foundation.lazy.staggeredgrid.i_2).r()
                    }
                }
                // Writing null through the SharedPreferences editor removes the key.
                i0.b.edit().putString("rl_dmt_header_key", null).apply()
            }
        }
    }

    /**
     * Holds events registered while no client exists; it is emptied only after the replay in
     * identify.
     */
    private val pendingEvents: MutableList<AnalyticsEvent> =
        Collections.synchronizedList(mutableListOf())

    override suspend fun identify(userId: String?, options: AnalyticsConfig?) {
        val user: User? = (userRepository as UserRepositoryImpl).getCurrentUser()
        // With no current user, or one whose shouldIdentify is false, the flag sent is false.
        isUserActive = user != null && user.shouldIdentify
        var identifyTraits: RudderTraits? = null
        // Traits are attached only while the context reference is set and not yet cleared;
        // otherwise identify sends a fresh, empty trait set.
        context?.let { context ->
            context.get()?.let { localContext ->
                val id = AppsFlyerLib.getInstance().getAppsFlyerUID(localContext)
                traits.b(id, "appsFlyerExternalId");
                traits.b(isUserActive, "shouldIdentify")
                // This is the same object as the traits field, so the audio feature flags that
                // configureAndIdentify adds before sending also go out with this identify.
                identifyTraits = traits

            }
        }
        // A failed first attempt is retried once; the first exception is recorded even when the
        // retry succeeds, and both are recorded when it also fails.
        try {
            configureAndIdentify(options, userId, identifyTraits)
        } catch (e: Throwable) {
            try {
                configureAndIdentify(options, userId, identifyTraits)

            } catch (e: Throwable) {
                AnalyticsUtils.logThrowable("getInstance(...)", e)
            }
            AnalyticsUtils.logThrowable("getInstance(...)", e)
        }
        // Replay runs whether or not configuration succeeded.
        pendingEvents.forEach {
            register(it)
        }
        pendingEvents.clear()
    }

    fun configureAndIdentify(
        options: AnalyticsConfig?,
        userId: String?,
        traits: RudderTraits?
    ) {
        context?.let { context ->
            context.get()?.let { localContext ->
                val writeKey = localContext.getString(R.string.rudderstack_key)
                var endPointUri: String? = localContext.getString(R.string.rudderstack_url)
                val excludeEvents: MutableList<String> = ArrayList()
                val includeEvents: MutableList<String> = ArrayList()
                val dataResidencyServer: RudderDataResidencyServer =
                    com.rudderstack.android.sdk.core.b_2.b

                // An empty or malformed endpoint becomes null, so builder.a keeps whatever value
                // the builder starts with.
                if (TextUtils.isEmpty(endPointUri)) {
                    SdkLogger.logError("endPointUri can not be null or empty.")
                    endPointUri = null
                } else if (!URLUtil.isValidUrl(endPointUri)) {
                    SdkLogger.logError("Malformed endPointUri.")
                    endPointUri = null
                }
                // Lifecycle events stay off when no options are passed.
                val trackLifecycleEvents = options?.withLifecycleEvents ?: false
                // On a repeat call, the running repository's activity lifecycle callbacks are
                // unregistered before the builder is assembled again.
                if (rudderClient != null) {
                    val repository = RudderClient.c
                    if (repository != null) {
                        val deviceModeManager: t = repository.p
                        if (deviceModeManager.c) {
                            SdkLogger.logDebug("DeviceModeManager: flush: flush native SDKs")
                            val iterator = deviceModeManager.e.entries.iterator()
                            while (iterator.hasNext()) {
                                val entry = iterator.next()
                                SdkLogger.logDebug(
                                    String.format(Locale.US, "DeviceModeManager: flush for %s", entry.key)
                                )
                                if (entry.value != null) {
                                    throw ClassCastException()
                                }
                            }
                        } else {
                            SdkLogger.logDebug("DeviceModeManager: flush: factories are not initialized. ignored")
                        }
                        repository.j.unregisterActivityLifecycleCallbacks(repository.l)
                    }
                }
                val application = localContext.applicationContext
                val builder = o_2()
                builder.o = true
                builder.p = u0(15)
                SdkLogger.logLevel = 0
                if (!TextUtils.isEmpty(endPointUri) && URLUtil.isValidUrl(endPointUri)) {
                    builder.a = if (!endPointUri!!.endsWith("/")) endPointUri + "/" else endPointUri
                }
                builder.b = 30
                builder.e = 0
                builder.c = 10000
                builder.d = 10
                val timeUnit: TimeUnit = com.rudderstack.android.sdk.core.b_2.a
                if (timeUnit == TimeUnit.MINUTES) {
                    SdkLogger.logError("RudderConfig: the repeat Interval for Flushing Periodically should be atleast 15 minutes, falling back to default of 1 hour")
                }
                builder.f = trackLifecycleEvents
                builder.h = true
                if (excludeEvents.isNotEmpty()) {
                    builder.l = excludeEvents
                }
                if (includeEvents.isNotEmpty()) {
                    builder.m = includeEvents
                }
                val configPlaneUrls = "https://api.rudderlabs.com"
                if (TextUtils.isEmpty(configPlaneUrls)) {
                    SdkLogger.logError("configPlaneUrl can not be null or empty. Set to default.")
                    builder.k = "https://api.rudderlabs.com"
                } else if (!URLUtil.isValidUrl(configPlaneUrls)) {
                    SdkLogger.logError("Malformed configPlaneUrl. Set to default")
                    builder.k = "https://api.rudderlabs.com"
                } else {
                    builder.k = configPlaneUrls + "/"
                }
                builder.j = 300000L
                builder.g = true
                builder.i = true
                builder.n = dataResidencyServer
                builder.o = true
                builder.q = if (1L <= builder.d) 1L else 1L
                // The instance is created only once; creation runs under the shared lock.
                if (RudderClient.b == null) {
                    SdkLogger.logVerbose("getInstance: instance null. creating instance")
                    if (TextUtils.isEmpty(writeKey)) {
                        SdkLogger.logError("Invalid writeKey: Provided writeKey is empty")
                    }
                    SdkLogger.logVerbose("getInstance: config present. using config.")
                    val flushQueueSize = builder.b
                    // Accepted flush queue sizes are 0 to 100 inclusive; anything else falls back
                    // to 30.
                    if (flushQueueSize < 0 || flushQueueSize > 100) {
                        SdkLogger.logVerbose("getInstance: FlushQueueSize is wrong. using default.")
                        builder.b = 30
                    }
                    if (builder.c < 0) {
                        SdkLogger.logVerbose("getInstance: DbCountThreshold is wrong. using default.")
                        builder.c = 10000
                    }
                    if (builder.d < 1) {
                        SdkLogger.logVerbose("getInstance: SleepTimeOut is wrong. using default.")
                        builder.d = 10
                    }
                    // The application context is stored rather than an activity context.
                    RudderClient.d = application.applicationContext as Application
                    val lock: ReentrantLock = RudderClient.e
                    lock.lock()
                    try {
                        RudderClient.b = RudderClient()
                        if (RudderClient.d != null) {
                            SdkLogger.logVerbose("getInstance: creating EventRepository.")
                            val repositoryParams = com.rudderstack.android.sdk.core.h_2(writeKey, 0)
                            RudderClient.c = com.rudderstack.android.sdk.core.i_2(RudderClient.d, builder, repositoryParams)
                        }
                    } finally {
                        lock.unlock()
                    }
                }
                // Once an instance exists, the builder assembled above is not applied, so later
                // calls keep the first call's settings.
                rudderClient = RudderClient.b
                val pm = application.packageManager
                var hasLowLatencyFeature = false
                var hasProfessionalAudioFeature = false
                // Without a PackageManager both audio flags are reported as false.
                if (pm != null) {
                    hasLowLatencyFeature = pm
                        .hasSystemFeature(
                            PackageManager.FEATURE_AUDIO_LOW_LATENCY
                        )
                    hasProfessionalAudioFeature = pm
                        .hasSystemFeature(
                            PackageManager.FEATURE_AUDIO_PRO
                        )
                }
                this.traits.b(hasLowLatencyFeature, "hasLowLatencyFeature")
                this.traits.b(hasProfessionalAudioFeature, "hasProFeature")
            }
        }
        // No identify message is sent if no client could be obtained.
        rudderClient?.let {
            val rudderTraits = traits ?: RudderTraits()
            rudderTraits.c(userId)
            // The id is read back after userId is set; message.j is called only when that result
            // is non-null.
            val id = rudderTraits.a()
            val message = v_2()
            id?.let {
                message.j(it)
            }
            message.e("identify")
            // The cached traits are updated and persisted before the message is handed on.
            ElementCache.cachedContext.updateTraits(rudderTraits)
            ElementCache.cachedContext.persistTraits()
            message.k()
            message.i("identify")
            RudderClient.a(message)
        }
    }

}
