/*
 * Predicate that matches track states by id alone, usable wherever a (TrackStateEntity) -> Boolean
 * is expected.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.TrackStateEntity

internal class TrackStateMatcher(private val trackState: TrackStateEntity) :
  (TrackStateEntity) -> Boolean {
  override fun invoke(currentTrack: TrackStateEntity): Boolean =
    currentTrack.id == trackState.id
}
