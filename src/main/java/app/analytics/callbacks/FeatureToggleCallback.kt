/*
 * Reacts to a boolean toggle by running one setup action picked by the constructor's tag, with any
 * tag outside 23 to 28 falling to the default branch. Tag 23 registers three ReportHandler
 * instances for the crash, error and ANR features, and tags 25 to 27 each switch on one SdkConfig
 * flag. Tags 24, 28 and the default branch first ask FensaTixTracker.isTracked about their class
 * and skip the work when it returns true. They pass failures to FensaTixTracker.reportCrash
 * instead of throwing. A false toggle never undoes earlier work here.
 */
package app.analytics.callbacks

import app.fensatix.FensaTixTracker
import app.eventprocessing.EventProcessor
import app.inappmessaging.InAppMessageCallback
import app.inappmessaging.Preconditions
import app.listeners.ValueListener
import app.reporting.ReportHandler
import app.sdk.FeatureChecker
import app.sdk.SdkConfig
import app.tasks.AppEventsSettingsStore
import app.tasks.FeatureRegistry
import app.tasks.FlushTask
import app.tasks.TaskAction
import com.facebook.appevents.integrity.f
import com.facebook.internal.FeatureManager.Feature

class FeatureToggleCallback(@JvmField val tag: Int) : ValueListener, TaskAction {

    override fun onToggle(enabled: Boolean) {
        when (tag) {
            23 -> {
                if (enabled && FeatureChecker.isEnabled()) {
                    FeatureRegistry.register(
                        ReportHandler(3),
                        Feature.CrashReport,
                    )
                    FeatureRegistry.register(
                        ReportHandler(4),
                        Feature.ErrorReport,
                    )
                    FeatureRegistry.register(
                        ReportHandler(5),
                        Feature.AnrReport,
                    )
                }
            }

            24 -> {
                // This is skipped once FensaTixTracker tracks Preconditions. Failures are
                // reported, not thrown.
                if (enabled && !FensaTixTracker.isTracked(Preconditions::class.java)) {
                    try {
                        val settingsStore = AppEventsSettingsStore
                        val callback = InAppMessageCallback()
                        // The callback is added to the shared list before refresh, so it is
                        // already present when refresh runs.
                        AppEventsSettingsStore.callbacks.add(callback)
                        AppEventsSettingsStore.refresh()
                    } catch (throwable: Throwable) {
                        FensaTixTracker.reportCrash(Preconditions::class.java, throwable)
                    }
                }
            }

            25 -> {
                if (enabled) {
                    // Enabling sets featureL to true, while disabling leaves it as it was;
                    // featureM and featureN below follow the same pattern.
                    SdkConfig.featureL = true
                } else {
                    SdkConfig
                }
            }

            26 -> {
                if (enabled) {
                    SdkConfig.featureM = true
                } else {
                    SdkConfig
                }
            }

            27 -> {
                if (enabled) {
                    SdkConfig.featureN = true
                } else {
                    SdkConfig
                }
            }

            28 -> {
                if (enabled && !FensaTixTracker.isTracked(EventProcessor::class.java)) {
                    try {
                        // The inner catch absorbs any Exception from getting the executor or
                        // queueing FlushTask(9), so only Throwables that are not Exceptions, such
                        // as Errors, reach reportCrash.
                        try {
                            SdkConfig.executor().execute(FlushTask(9))
                        } catch (e: Exception) {
                            SdkConfig
                        }
                    } catch (throwable: Throwable) {
                        FensaTixTracker.reportCrash(EventProcessor::class.java, throwable)
                    }
                }
            }

            else -> {
                if (enabled) {
                    val integrityManager = f.a
                    if (!FensaTixTracker.isTracked(f::class.java)) {
                        try {
                            f.a.a()
                            val settingsSet = f.c
                            // f.b ends false only when f.c and f.d are both null or empty; for
                            // example, an empty f.c with one entry in f.d falls through and sets
                            // f.b to true.
                            if (settingsSet == null || settingsSet.isEmpty()) {
                                val settingsMap = f.d
                                if (settingsMap == null || settingsMap.isEmpty()) {
                                    f.b = false
                                    return
                                }
                            }
                            f.b = true
                        } catch (throwable: Throwable) {
                            FensaTixTracker.reportCrash(f::class.java, throwable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only checks the type: an argument that is not a CallbackEvent throws ClassCastException.
     */
    override fun invoke(settings: Any) {
        settings as CallbackEvent
    }
}
