/*
 * Forwards analytics events to RudderStack and drops a fixed list of event names. Events
 * registered before a client exists wait in pendingEvents. identify reads the current user, adds
 * the AppsFlyer id and an identify flag to the shared traits, and creates the client through
 * configureAndIdentify. It then replays the queue through register. The context field must be set
 * before identify; otherwise no client is ever built and events stay queued.
 */
package ai.moises.analytics.analyticsclient

import ai.moises.R
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil

import com.appsflyer.AppsFlyerLib
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.rudderstack.android.sdk.core.RudderDataResidencyServer
import com.rudderstack.android.sdk.core.RudderMessageBuilder
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits
import java.lang.ref.WeakReference
import java.util.Collections

class RudderStackClient(private val userRepository: UserRepository) : AnalyticsTracker {
    private var rudderClient: RudderClient? = null
    /**
     * Held weakly, so the context can still be garbage collected. If it is null or cleared when
     * identify runs, no client is created and no AppsFlyer id is added.
     */
    var context: WeakReference<Context>? = null
    private var isUserActive: Boolean = false
    /**
     * Shared across calls: identify adds appsFlyerExternalId and shouldIdentify, and
     * configureAndIdentify adds the audio feature flags. Values persist between calls and later
     * calls overwrite them.
     */
    private val traits = RudderTraits()

    companion object {
        private const val TAG = "RudderStackClient"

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
        // Exact name match; an ignored event is discarded, not queued.
        if (ignoredEvents.contains(eventName)) return
        val properties = RudderProperty()
        val bundle: BaseBundle = event.bundle
        // Copies every bundle entry under its own key, keeping each value's runtime type.
        bundle.keySet().forEach { key ->
            properties.put(key, bundle.get(key))
        }
        val client = rudderClient
        if (client != null) {
            client.track(
                RudderMessageBuilder()
                    .setEventName(eventName)
                    .setProperty(properties)
                    .build()
            )
        } else {
            // Waits here until a later identify replays it through register.
            pendingEvents.add(event)
        }
    }

    /**
     * Does nothing until identify has set rudderClient; after that it clears the identified user
     * and the cached traits.
     */
    override fun start() {
        rudderClient?.reset()
    }

    /**
     * Holds events registered while no client exists; identify empties it when it replays them,
     * and events that still find no client are queued again.
     */
    private val pendingEvents: MutableList<AnalyticsEvent> =
        Collections.synchronizedList(mutableListOf())

    override suspend fun identify(userId: String?, options: AnalyticsConfig?) {
        // The cast requires the repository to be a UserRepositoryImpl; any other implementation
        // throws ClassCastException here.
        val user: User? = (userRepository as UserRepositoryImpl).getCurrentUser()
        // False when there is no current user, so the shouldIdentify trait is then false.
        isUserActive = user != null && user.shouldIdentify
        var identifyTraits: RudderTraits? = null
        context?.let { context ->
            context.get()?.let { localContext ->
                val id = AppsFlyerLib.getInstance().getAppsFlyerUID(localContext)
                traits.put("appsFlyerExternalId", id)
                traits.put("shouldIdentify", isUserActive)
                // Stays null when there is no live context. In that case configureAndIdentify
                // creates no client either.
                identifyTraits = traits

            }
        }
        // Any Throwable triggers exactly one retry with the same arguments. The first error is
        // logged after the retry whether or not it succeeded, and a second failure is logged as
        // well.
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
        // Snapshot and clear happen under the list's own lock. An event added concurrently either
        // lands in this snapshot or stays queued for the next identify.
        val replay = synchronized(pendingEvents) {
            pendingEvents.toList().also { pendingEvents.clear() }
        }
        replay.forEach {
            // If rudderClient is still null, register queues each event again, so nothing is lost
            // but nothing is sent.
            register(it)
        }
    }

    fun configureAndIdentify(
        options: AnalyticsConfig?,
        userId: String?,
        traits: RudderTraits?
    ) {
        context?.let { context ->
            context.get()?.let { localContext ->
                val writeKey = localContext.getString(R.string.rudderstack_key)
                // Both values come from string resources, so they are fixed per build.
                var endPointUri: String? = localContext.getString(R.string.rudderstack_url)
                // An empty or malformed endpoint becomes null, so the config keeps its default
                // data plane.
                if (TextUtils.isEmpty(endPointUri)) {
                    Log.e(TAG, "endPointUri can not be null or empty.")
                    endPointUri = null
                } else if (!URLUtil.isValidUrl(endPointUri)) {
                    Log.e(TAG, "Malformed endPointUri.")
                    endPointUri = null
                }
                // Lifecycle tracking is off when options or its flag is absent.
                val trackLifecycleEvents = options?.withLifecycleEvents ?: false
                val application = localContext.applicationContext
                val builder = RudderConfig.Builder()
                    .withTrackLifecycleEvents(trackLifecycleEvents)
                    .withRecordScreenViews(true)
                    .withLogLevel(0)
                    .withFlushQueueSize(30)
                    .withDataResidencyServer(RudderDataResidencyServer.US)
                endPointUri?.let {
                    // Adds a trailing slash when missing, so a path ending in /v1 becomes /v1/; a
                    // value already ending in a slash is kept.
                    builder.withDataPlaneUrl(if (!it.endsWith("/")) "$it/" else it)
                }
                // The instance is created only once; later calls keep the first call's settings.
                rudderClient = RudderClient.getInstance(application, writeKey, builder.build())
                val pm = application.packageManager
                var hasLowLatencyFeature = false
                var hasProfessionalAudioFeature = false
                // Both flags stay false when no package manager is available.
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
                // These go into the shared traits field, not the traits parameter. They reach
                // identify only when the parameter is that same object, which happens when
                // identify found a live context.
                this.traits.put("hasLowLatencyFeature", hasLowLatencyFeature)
                this.traits.put("hasProFeature", hasProfessionalAudioFeature)
            }
        }
        rudderClient?.let {
            // With null traits, a fresh RudderTraits carries only the id.
            val rudderTraits = traits ?: RudderTraits()
            rudderTraits.putId(userId)
            // Runs only after some call has created the client. With a missing context this whole
            // block is skipped.
            it.identify(userId, rudderTraits, null)
        }
    }

}
