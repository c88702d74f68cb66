/*
 * Maps a TrackRole to its analyticValue, for use as an analytics label.
 */
package ai.moises.analytics

import ai.moises.data.model.TrackRole

internal object TrackRoleLabel : (TrackRole) -> CharSequence {
    override fun invoke(role: TrackRole) = role.analyticValue
}
