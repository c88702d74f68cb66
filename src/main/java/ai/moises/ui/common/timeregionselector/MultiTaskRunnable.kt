/*
 * Runs one of three deferred jobs chosen by an integer kind fixed at construction: setting a seek
 * bar's progress from a time inside a selected region, updating the shared activity session held
 * by SessionTracker, or sending a render event to a player's analytics collector. The two untyped
 * fields hold different objects per kind and are cast back in run, so the constructor arguments
 * must match the kind or run throws ClassCastException.
 */
package ai.moises.ui.common.timeregionselector

import ai.moises.ui.common.RoundedSeekBar
import analyticsevents.RenderEventCallback
import android.content.Context
import androidx.media3.common.V_2
import androidx.media3.exoplayer.y_2
import app.tasks.AppEventsSettingsStore
import mathutil.roundToNearestInt
import playback.RenderEventDispatcher
import sdk.SdkConfig
import session.ActivitySession
import sessiontracking.SessionLogger
import sessiontracking.SessionTracker

/**
 * [Runnable] whose work is picked by [kind]: seek bar progress sync (0), activity session
 * tracking (1) or player output event dispatch (any other value).
 */
class MultiTaskRunnable : Runnable {

    private val kind: Int
    private val timeMs: Long
    private val result: Any?
    private val parentTagContext: Any?

    constructor(timeMs: Long, activityName: String, appContext: Context) {
        this.kind = 1
        this.timeMs = timeMs
        this.result = activityName
        this.parentTagContext = appContext
    }

    /**
     * The arguments must match what the chosen kind casts them to: the selector view and seek bar
     * for 0, or the render event dispatcher and output object for any value other than 0 or 1.
     */
    constructor(result: Any?, parentTagContext: Any?, timeMs: Long, kind: Int) {
        this.kind = kind
        this.result = result
        this.parentTagContext = parentTagContext
        this.timeMs = timeMs
    }

    override fun run() {
        when (kind) {
            0 -> {
                val translatedRunnable = result as TimeRegionSelectorView
                val view = parentTagContext as RoundedSeekBar
                // A zero-length region is skipped and the bar keeps its progress. Otherwise a
                // fraction of 0.25 with a max of 1000 gives progress 250.
                if (translatedRunnable.startTimeMs != translatedRunnable.endTimeMs) {
                    val totalHeight: Int = view.max
                    view.progress = (translatedRunnable.timeRegion.fractionOf(timeMs) * totalHeight).roundToNearestInt()
                }
            }
            1 -> {
                val eventTime = timeMs
                val activityName = result as String
                val appContext = parentTagContext as Context
                // This is read before any session is replaced, so the gap below is measured from
                // the previous event.
                val lastEventTime: Long? = SessionTracker.currentSession?.lastEventTime
                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = ActivitySession(eventTime, null)
                    SessionLogger.onSessionStart(appContext, activityName, SessionTracker.appId)
                } else if (lastEventTime != null) {
                    val elapsedMs = eventTime - lastEventTime
                    val settings = AppEventsSettingsStore.getSettings(SdkConfig.getApplicationId())
                    // Session timeout is given in seconds and defaults to 60
                    if (elapsedMs > (settings?.sessionTimeoutSeconds ?: 60) * 1000) {
                        // The end event is logged with the old session before it is replaced two
                        // lines below.
                        SessionLogger.onSessionEnd(activityName, SessionTracker.currentSession, SessionTracker.appId)
                        SessionLogger.onSessionStart(appContext, activityName, SessionTracker.appId)
                        SessionTracker.currentSession = ActivitySession(eventTime, null)
                    } else if (elapsedMs > 1000L) {
                        SessionTracker.currentSession?.let { it.interruptionCount++ }
                    }
                }
                // This runs on every path, so the next run measures its gap from this event.
                SessionTracker.currentSession?.lastEventTime = eventTime
                SessionTracker.currentSession?.persist()
            }
            else -> {
                val dispatcher = result as RenderEventDispatcher
                val player = (dispatcher.listener as y_2).a
                val analyticsCollector = player.C
                val eventTime = analyticsCollector.currentEventTime()
                val output = parentTagContext
                analyticsCollector.sendEvent(eventTime, 26, RenderEventCallback(eventTime, output, timeMs))
                // This is a reference identity check against the output sent in the event.
                if (player.a0 === output) {
                    player.w.e(26, V_2(8))
                }
            }
        }
    }

}
