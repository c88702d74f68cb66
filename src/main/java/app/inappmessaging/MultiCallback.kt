/*
 * One object stands in for many single-method callback interfaces, and the integer kind fixed at
 * construction picks the branch each method runs. onStateChanged does most of the work. Kind 0
 * sends a GET request for cloudbridge settings. Kinds 1 to 8 switch on features held in shared
 * singletons, each guarded by FensaTixTracker, and report any throw to it. Any other kind copies
 * the flag into the accelerometer's active state. accept, apply, d and onSuccess serve separate
 * roles, and the class keeps no state of its own beyond kind.
 */
package app.inappmessaging

import android.os.Bundle
import android.util.Log
import androidx.media3.common.Z_2
import app.background.BackgroundProcessor
import app.fensatix.FensaTixTracker
import app.functions.ValueConsumer
import app.functions.ValueFunction
import app.gestures.GestureHandler
import app.hooks.Hook
import app.logging.InAppLog
import app.mediasource.ReleasableEntry
import app.mediasource.TrackGroupSet
import app.mediautil.BundleLists
import app.mediautil.MediaConsumer
import app.models.ModelArtifactManager
import app.pairs.ValuePair
import app.playback.SourceCallback
import app.protection.ProtectionModeManager
import app.sdk.ApiRequest
import app.sdk.SdkConfig
import app.sensors.AccelerometerManager
import app.tasks.AppEventsSettingsStore
import app.tasks.BooleanCallback
import app.tasks.DeprecatedParamParser
import app.tasks.ParamFunction
import app.tasks.SdkHolder
import app.utils.PlatformBridge
import app.values.ValueHolder
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableFromIterable
import org.json.JSONException

/**
 * One class serving many small callbacks; [kind] selects which behaviour each method runs.
 */
class MultiCallback(@JvmField val kind: Int) :
    BooleanCallback,
    SourceCallback,
    OnSuccessListener<Any?>,
    MediaConsumer,
    androidx.media3.common.h_2,
    Function<Any?, Any?>,
    Hook,
    ValueConsumer,
    ValueFunction {

    /**
     * For kinds 0 to 8, a false argument does nothing at all. Only the fallback branch acts on
     * false, by clearing the accelerometer flag.
     */
    override fun onStateChanged(z: Boolean) {
        when (kind) {
            0 -> {
                if (!z) return
                try {
                    val callback = com.facebook.appevents.cloudbridge.c_2(0)
                    // The request path is the application id followed by "/cloudbridge_settings";
                    // for example, id "123" gives "123/cloudbridge_settings".
                    val request = ApiRequest(
                        null,
                        SdkConfig.getApplicationId() + "/cloudbridge_settings",
                        null,
                        HttpMethod.GET,
                        callback
                    )
                    val cloudbridge2 = SdkHolder.bridge
                    // The request is logged under APP_EVENTS before send is called, so it appears
                    // in the log whatever send then does.
                    PlatformBridge.logFormatted(
                        LoggingBehavior.APP_EVENTS,
                        "com.facebook.appevents.cloudbridge.d",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )
                    request.send()
                } catch (exception: JSONException) {
                    // Only JSONException is caught here; any other exception thrown while building
                    // or sending the request reaches the caller. The stack trace goes into a
                    // one-element array so that it fills the single %s of the format.
                    val array2 = arrayOfNulls<Any>(1)
                    val cloudbridge2 = SdkHolder.bridge
                    val loggingBehavior2 = LoggingBehavior.APP_EVENTS
                    array2[0] = exception.stackTraceToString()
                    PlatformBridge.logFormatted(
                        loggingBehavior2,
                        "com.facebook.appevents.cloudbridge.d",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        *array2
                    )
                }
            }
            1 -> {
                if (z) {
                    val backgroundProcessor = BackgroundProcessor.INSTANCE
                    // Nothing runs once FensaTixTracker already tracks the class. A throw from
                    // startup is reported to the tracker instead of propagating.
                    if (!FensaTixTracker.isTracked(BackgroundProcessor::class.java)) {
                        try {
                            BackgroundProcessor.enabled = true
                            BackgroundProcessor.INSTANCE.start()
                        } catch (th: Throwable) {
                            FensaTixTracker.reportCrash(BackgroundProcessor::class.java, th)
                        }
                    }
                }
            }
            2 -> {
                if (z) {
                    val gestureHandler = GestureHandler.INSTANCE
                    if (!FensaTixTracker.isTracked(GestureHandler::class.java)) {
                        try {
                            // Unlike kinds 1, 3 and 4, no enabled flag is set here. The work is
                            // handed to DeprecatedParamParser.runInBackground, and only a throw
                            // from that call itself is caught.
                            DeprecatedParamParser.runInBackground(ParamFunction(15))
                        } catch (th: Throwable) {
                            FensaTixTracker.reportCrash(GestureHandler::class.java, th)
                        }
                    }
                }
            }
            3 -> {
                if (z) {
                    val modelArtifactManager = ModelArtifactManager.INSTANCE
                    if (!FensaTixTracker.isTracked(ModelArtifactManager::class.java)) {
                        try {
                            ModelArtifactManager.enabled = true
                            ModelArtifactManager.INSTANCE.start()
                        } catch (th22: Throwable) {
                            FensaTixTracker.reportCrash(ModelArtifactManager::class.java, th22)
                        }
                    }
                }
            }
            4 -> {
                if (z) {
                    val protectedModeManager = ProtectionModeManager.INSTANCE
                    if (!FensaTixTracker.isTracked(ProtectionModeManager::class.java)) {
                        try {
                            // As with kind 1, the flag is set first and start follows. A failure
                            // in start is reported against ProtectionModeManager rather than
                            // rethrown.
                            ProtectionModeManager.enabled.set(true)
                            ProtectionModeManager.start()
                        } catch (th222: Throwable) {
                            FensaTixTracker.reportCrash(ProtectionModeManager::class.java, th222)
                        }
                    }
                }
            }
            5 -> {
                if (z) {
                    val integrityManager = com.facebook.appevents.integrity.d_2.a
                    if (!FensaTixTracker.isTracked(com.facebook.appevents.integrity.d_2::class.java)) {
                        try {
                            // Same order as kinds 1, 3 and 4: b is set to true on d_2, then a.a()
                            // is called, with a throw reported against the d_2 class.
                            com.facebook.appevents.integrity.d_2.b = true
                            com.facebook.appevents.integrity.d_2.a.a()
                        } catch (th2222: Throwable) {
                            FensaTixTracker.reportCrash(com.facebook.appevents.integrity.d_2::class.java, th2222)
                        }
                    }
                }
            }
            6 -> {
                if (!z) return
                // There are two guards. A tracked class returns at once, while a tracked instance
                // a only skips the settings load, so the check on c below still runs. A throw in
                // the load is reported against the instance, and any other throw against the
                // class.
                if (FensaTixTracker.isTracked(com.facebook.appevents.integrity.c_2::class.java)) return
                try {
                    val integrityManager = com.facebook.appevents.integrity.c_2.a
                    if (!FensaTixTracker.isTracked(integrityManager)) {
                        try {
                            val settingsStore = AppEventsSettingsStore.INSTANCE
                            // A null settings result leaves c as it was, so a value set earlier
                            // still counts in the check below.
                            val settings = AppEventsSettingsStore.queryAppSettings(SdkConfig.getApplicationId(), false)
                            if (settings != null) {
                                com.facebook.appevents.integrity.c_2.c = settings.safeMessagingAppIds
                            }
                        } catch (th22222: Throwable) {
                            FensaTixTracker.reportCrash(integrityManager, th22222)
                        }
                    }
                    if (com.facebook.appevents.integrity.c_2.c != null) {
                        // b only ever moves to true here; a null c leaves it unchanged rather than
                        // clearing it.
                        com.facebook.appevents.integrity.c_2.b = true
                    }
                } catch (th222222: Throwable) {
                    FensaTixTracker.reportCrash(com.facebook.appevents.integrity.c_2::class.java, th222222)
                }
            }
            7 -> {
                if (!z) return
                val integrityManager = com.facebook.appevents.integrity.a_2.a
                if (FensaTixTracker.isTracked(com.facebook.appevents.integrity.a_2::class.java)) return
                try {
                    val integrityManager2 = com.facebook.appevents.integrity.a_2.a
                    if (!FensaTixTracker.isTracked(integrityManager2)) {
                        try {
                            val settingsStore2 = AppEventsSettingsStore.INSTANCE
                            val settings = AppEventsSettingsStore.queryAppSettings(SdkConfig.getApplicationId(), false)
                            if (settings != null) {
                                // The blocklist from settings is converted to a hash set. A null
                                // result from the conversion keeps the previous value of c.
                                val processedBlocklist = DeprecatedParamParser.toHashSet(settings.processedBlocklist)
                                if (processedBlocklist != null) {
                                    com.facebook.appevents.integrity.a_2.c = processedBlocklist
                                }
                            }
                        } catch (th22222222: Throwable) {
                            FensaTixTracker.reportCrash(integrityManager2, th22222222)
                        }
                    }
                    val blocklist = com.facebook.appevents.integrity.a_2.c
                    // b becomes true only for a non-null, non-empty set. For example, an empty
                    // processed blocklist leaves b at whatever value it already had.
                    if (blocklist != null && !blocklist.isEmpty()) {
                        com.facebook.appevents.integrity.a_2.b = true
                    }
                } catch (th2222222222: Throwable) {
                    FensaTixTracker.reportCrash(com.facebook.appevents.integrity.a_2::class.java, th2222222222)
                }
            }
            8 -> {
                if (!z) return
                val integrityManager = com.facebook.appevents.integrity.e_2.a
                if (FensaTixTracker.isTracked(com.facebook.appevents.integrity.e_2::class.java)) return
                try {
                    // After a.a() returns, b is set only if c is non-empty. A throw from a() skips
                    // that check and goes to the tracker.
                    com.facebook.appevents.integrity.e_2.a.a()
                    if (!com.facebook.appevents.integrity.e_2.c.isEmpty()) {
                        com.facebook.appevents.integrity.e_2.b = true
                    }
                } catch (th3: Throwable) {
                    FensaTixTracker.reportCrash(com.facebook.appevents.integrity.e_2::class.java, th3)
                }
            }
            else -> {
                // Every kind outside 0 to 8 reaches this branch. It mirrors z into active, true or
                // false, and both directions are guarded and reported the same way.
                if (z) {
                    val accelerometerManager = AccelerometerManager.INSTANCE
                    if (!FensaTixTracker.isTracked(AccelerometerManager::class.java)) {
                        try {
                            AccelerometerManager.active.set(true)
                        } catch (th4: Throwable) {
                            FensaTixTracker.reportCrash(AccelerometerManager::class.java, th4)
                        }
                    }
                } else {
                    val accelerometerManager2 = AccelerometerManager.INSTANCE
                    if (!FensaTixTracker.isTracked(AccelerometerManager::class.java)) {
                        try {
                            AccelerometerManager.active.set(false)
                        } catch (th5: Throwable) {
                            FensaTixTracker.reportCrash(AccelerometerManager::class.java, th5)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 16 requires o to be a ReleasableEntry, else the cast throws ClassCastException, and
     * releases its target. Kind 26 and every other kind ignore o and only log an error under the
     * FIAM.Headless tag.
     */
    override fun accept(o: Any?) {
        when (kind) {
            16 -> {
                (o as ReleasableEntry).target.release()
            }
            26 -> {
                Log.e("FIAM.Headless", "Impression store write failure")
            }
            else -> {
                Log.e("FIAM.Headless", "Rate limiter client write failure")
            }
        }
    }

    /**
     * Kinds 19 and 20 pick the first or second element of a ValuePair, and kind 28 unwraps a
     * ValueHolder. A wrong input type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (this@MultiCallback.kind) {
            19 -> (o as ValuePair).first
            20 -> (o as ValuePair).second
            28 -> (o as ValueHolder).unwrap()
            else -> {
                // Any other kind treats o as a list and returns an observable that emits its
                // elements in iteration order. A null list makes requireNonNull throw a
                // NullPointerException carrying "source is null" before any observable is built.
                val list = o as List<*>?
                ObjectHelper.requireNonNull(list, "source is null")
                ObservableFromIterable(list)
            }
        }
    }

    /**
     * Rebuilds a TrackGroupSet from a Bundle, whatever the kind.
     */
    override fun d(bundle: Bundle): androidx.media3.common.i_2 {
        val array = bundle.getParcelableArrayList<Bundle>(TrackGroupSet.KEY_GROUPS)
        // A bundle with no list under KEY_GROUPS yields an empty set instead of failing.
        return if (array == null) {
            TrackGroupSet()
        } else {
            // Each nested Bundle is converted through BundleLists.fromBundleList with Z_2.i, and
            // the results are spread as varargs in list order.
            TrackGroupSet(*BundleLists.fromBundleList(Z_2.i, array).toTypedArray())
        }
    }

    override fun onSuccess(o: Any?) {
        // o is cast to a nullable String. A null id is not rejected and prints as "null" through
        // string concatenation.
        InAppLog.info("Starting InAppMessaging runtime with Installation ID " + (o as String?))
    }

    /**
     * Does nothing for every kind, so releasing this object frees nothing.
     */
    override fun release() {}
}
