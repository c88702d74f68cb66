/*
 * Keeps deprecation rules parsed from the fetched app-events settings and uses them to drop events
 * by name. loadDeprecatedEventConfigs reads the events JSON for the current application id. It
 * adds each key flagged is_deprecated_event to deprecatedEventNames and builds a
 * DeprecatedEventConfig with a parameter list for every other key. removeDeprecatedEvents later
 * removes, in place, each event whose name is in that set, and only while enabled is true, so the
 * loader has to run first. Both methods return at once when FensaTixTracker.isTracked reports the
 * class.
 */
package appevents

import app.tasks.AppEventsSettingsStore
import app.tasks.DeprecatedParamParser
import com.facebook.appevents.AppEvent
import app.fensatix.FensaTixTracker
import org.json.JSONObject
import sdk.SdkConfig

object AppEventFilter {
    var enabled = false

    val deprecatedEventConfigs = ArrayList<DeprecatedEventConfig>()
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun removeDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (FensaTixTracker.isTracked(AppEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the list iterator lets the loop delete entries while it traverses,
            // without a ConcurrentModificationException.
            val eventsIterator: MutableListIterator<AppEvent> = events.listIterator()
            while (eventsIterator.hasNext()) {
                val event = eventsIterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    eventsIterator.remove()
                }
            }
        } catch (e: Throwable) {
            // Any throwable from filtering goes to reportCrash, and the list keeps whatever
            // removals were already made.
            FensaTixTracker.reportCrash(AppEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEventConfigs() {
        if (FensaTixTracker.isTracked(this)) {
            return
        }

        try {
            val settings = AppEventsSettingsStore.getFetchedAppSettings(
                SdkConfig.getApplicationId(), false
            )
                ?: return

            val eventsJsonStr = settings.eventsJson

            if (eventsJsonStr?.isNotEmpty() == true) {
                val rootJson = JSONObject(eventsJsonStr)
                // Only deprecatedEventConfigs is reset on each load; names from earlier loads stay
                // in deprecatedEventNames, and a missing or empty JSON leaves both collections as
                // they were.
                deprecatedEventConfigs.clear()

                val keys = rootJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val event = rootJson.getJSONObject(key) ?: continue
                    if (event.optBoolean("is_deprecated_event")) {
                        // A fully deprecated event gets no DeprecatedEventConfig, so it is dropped
                        // whole rather than having parameters stripped.
                        deprecatedEventNames.add(key)
                        continue
                    }
                    val deprecatedParamJson = event.optJSONArray("deprecated_param")
                    val deprecatedParam: MutableList<String> = ArrayList()
                    val config = DeprecatedEventConfig()
                    config.eventName = key
                    // The empty list is the default, so an event without a deprecated_param array
                    // still gets a config with no parameters.
                    config.deprecateParams = deprecatedParam

                    if (deprecatedParamJson != null) {
                        config.deprecateParams = DeprecatedParamParser.parseDeprecatedParams(deprecatedParamJson)
                    }

                    deprecatedEventConfigs.add(config)
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            // JSON parse failures are Exceptions and are dropped silently above; only Errors and
            // other non-Exception throwables reach reportCrash.
            FensaTixTracker.reportCrash(this, t)
        }
    }
}
