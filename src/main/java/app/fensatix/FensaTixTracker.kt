/*
 * Records objects that crashed while tracking is enabled, holding them in a weak-keyed set so
 * entries disappear once the objects are garbage collected. When reporting is also enabled, the
 * throwable is passed on and saved in an instrument report.
 */
package app.fensatix

import com.facebook.internal.instrument.InstrumentData.Type
import com.google.crypto.tink.shaded.protobuf.D0_2
import instrument.InstrumentReports
import sdk.SdkConfig
import sdk.SdkFlags
import java.util.Collections
import java.util.WeakHashMap

object FensaTixTracker {
    @JvmField
    var enabled: Boolean = false

    // Objects that have crashed, held weakly
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(o: Any, e: Throwable?) {
        // While disabled nothing is recorded, so isTracked stays false for objects reported during
        // that time.
        if (!enabled) return

        trackedObjects.add(o)
        val currentConfig = SdkConfig
        if (SdkFlags.isReportingEnabled()) {
            D0_2.h(e)
            InstrumentReports.create(e, Type.FensaTix).save()
        }
    }

    @JvmStatic
    fun isTracked(o: Any): Boolean {
        return trackedObjects.contains(o)
    }
}
