/*
 * Feeds every pairing of the task's compass UI state and the mixer playback position into
 * GridPositionUpdater, which writes the grid state; the empty collect just drives the flow.
 */
package ai.moises.ui.chordsgrid

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class CompassPositionListener(
    private val receiver: ChordsGridViewModel,
    private val playableTask: PlayableTask,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures, such as mixerOperator not being a MoisesMixerOperator, are logged rather than
        // thrown.
        runCatching {
            receiver.getCompassUiStateFlow(playableTask)
                .combine((receiver.mixerOperator as MoisesMixerOperator).getPositionFlow(), GridPositionUpdater(receiver))
                .collect {}
        }.onFailure { AnalyticsUtils.logThrowable("getInstance(...)", it) }
    }
}
