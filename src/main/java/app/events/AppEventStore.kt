/*
 * Keeps one event session per access-token and app-id pair, creating sessions on demand as
 * persisted events are added. eventCount sums the event lists of all sessions. Every public member
 * synchronizes on the store, and eventCount also locks each session while reading its size.
 */
package app.events

import app.attribution.AttributionIdsProvider
import app.crash.FensaTix
import app.device.DeviceUtils
import app.sdk.SdkContext
import app.session.AppEventSession
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents

class AppEventStore(kind: Int) {
    /**
     * Both branches create an empty HashMap, so kind does not change the store's behavior.
     */
    private val stateMap: HashMap<AccessTokenAppIdPair, AppEventSession> = when (kind) {
        1 -> HashMap()
        else -> HashMap()
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents) {
        // When no session can be created for a pair, that pair's events are skipped.
        for ((key, appEventList) in persistedEvents.entrySet()) {
            val session = getOrCreateSession(key) ?: continue
            for (appEvent in appEventList) {
                session.addEvent(appEvent)
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventSession? {
        return stateMap[accessTokenAppIdPair]
    }

    @get:Synchronized
    val eventCount: Int
        get() {
            var count = 0
            for (session in stateMap.values) {
                // Sessions flagged as crashing count as empty.
                val size = synchronized(session) {
                    if (FensaTix.isObjectCrashing(session)) {
                        0
                    } else {
                        try {
                            session.events.size
                        } catch (e: Throwable) {
                            // A failing read is passed to the crash handler, and that session
                            // counts as zero instead of aborting the whole count.
                            FensaTix.handleThrowable(session, e)
                            0
                        }
                    }
                }
                count += size
            }
            return count
        }

    @Synchronized
    private fun getOrCreateSession(accessTokenAppId: AccessTokenAppIdPair): AppEventSession? {
        var session = stateMap[accessTokenAppId]
        if (session == null) {
            val context = SdkContext.getApplicationContext()
            val attributionIds = AttributionIdsProvider.get(context)
            // A new session needs attribution ids; when the provider returns null, nothing is
            // stored and null is returned.
            if (attributionIds != null) {
                session = AppEventSession(attributionIds, DeviceUtils.getDeviceId(context))
            }
        }
        if (session == null) {
            return null
        }
        // Re-putting a session that was already present leaves the map unchanged.
        stateMap[accessTokenAppId] = session
        return session
    }

    @get:Synchronized
    val keySet: Set<AccessTokenAppIdPair> get() = stateMap.keys
}
