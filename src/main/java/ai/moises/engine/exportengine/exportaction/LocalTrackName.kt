/*
 * Names a track for export: accompaniment uses Other's value, and other tracks use their stem
 * role's analytic value or their type's value.
 */
package ai.moises.engine.exportengine.exportaction

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TrackType

class LocalTrackName(private val track: LocalTrack) : ExportActionNamed {
    override fun getName(): String = if (track.type == TrackType.Accompaniment) {
        TrackType.Other.value
    } else {
        (track as StemTrack).role?.analyticValue ?: track.type.value
    }
}
