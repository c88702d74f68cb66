/*
 * Returns isAvailable unchanged as the collector's predicate result.
 */
package ai.moises.ui.mixerhost

internal suspend fun MixerHostViewModel.prepareSongDataPredicate(isAvailable: Boolean): Boolean {
    return isAvailable
}
