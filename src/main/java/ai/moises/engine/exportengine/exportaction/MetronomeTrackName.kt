/*
 * Builds a metronome export name by passing the metronome type value, an underscore, the formatted
 * signature and x to AnalyticsUtils.concatFourPlain.
 */
package ai.moises.engine.exportengine.exportaction

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.TrackType
import java.util.Locale

class MetronomeTrackName(val signature: MetronomeSignature) : ExportActionNamed {
    override fun getName(): String =
        if (signature.value % 1f == 0f) {
            AnalyticsUtils.concatFourPlain(
                TrackType.Metronome.value,
                "_", String.format(Locale.US, "%.0f", signature.value),
                "x"
            )
        } else {
            AnalyticsUtils.concatFourPlain(
                TrackType.Metronome.value,
                "_", String.format(Locale.US, "%.1f", signature.value),
                "x"
            )
        }
}
