/*
 * Applies a playback position in milliseconds to a grid UI state and writes the result into the
 * view model's chordsGridState. Items whose range the position has reached or passed are marked
 * played, chord beats of the current compass are selected by time, and the last played item
 * becomes the current position. The limited paywall flag also depends on whether the last compass
 * has played.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.extension.indexOfLastOrNull
import kotlinx.coroutines.flow.update

internal class GridPositionUpdater(
    private val receiver: ChordsGridViewModel,
) : suspend (ChordsGridUiState?, Long) -> Unit {

    override suspend fun invoke(chordsGridUiState: ChordsGridUiState?, playbackPosition: Long) {
        val mutableGridItems: List<GridItemUiState>? =
            chordsGridUiState?.gridItems?.map {
                val compass = it.compass
                val timeRange = compass.timeRange
                val isPastCompass: Boolean = playbackPosition > timeRange.last
                val isCurrentCompassIndex: Boolean = playbackPosition in timeRange

                val beats =
                    if (isCurrentCompassIndex) {
                        compass.beats
                            .map { beat ->
                                if (beat is ChordBeat) {
                                    beat.run {
                                        // Selection uses a half-open span: a beat from 1000 to
                                        // 1500 is selected at 1000 and at 1499 but not at 1500.
                                        copy(isSelected = playbackPosition < endTimePosition && timePosition <= playbackPosition)
                                    }
                                } else beat
                            }
                    } else compass.beats

                it.copy(
                    compass = compass.copy(beats = beats),
                    wasPlayed = isPastCompass || isCurrentCompassIndex
                )
            }
        // This is null when nothing has played or the state is null, and the update below turns
        // null into position 0.
        val newCurrentIndex: Int? =
            mutableGridItems?.indexOfLastOrNull(ChordsGridViewModelSetupListenersCurrentCompassIndex)
        val isLimited: Boolean = chordsGridUiState?.isLimited == true
        val hasSeenAllCompasses: Boolean =
            mutableGridItems
                ?.lastOrNull()
                ?.wasPlayed == true

        // The paywall needs a limited grid, ChordsGrid as the limited feature, a user who is
        // neither demo nor premium, and a played last item.
        val isLimitedFeatureActive: Boolean =
            receiver.paywallControls.let {
                it.limitedFeature == LimitedFeatures.ChordsGrid
                    && !it.isDemo
                    && !it.isPremium
                    && hasSeenAllCompasses
            } && isLimited

        val limitedFeatureMessage: String = chordsGridUiState?.limitedFeatureMessage ?: ""

        receiver.chordsGridState.update {
            it.copy(limitedFeatureMessage = limitedFeatureMessage, showLimitedPaywall = isLimitedFeatureActive, currentPosition = newCurrentIndex ?: 0, gridItems = mutableGridItems, isLimited = isLimited)
        }
    }

}
