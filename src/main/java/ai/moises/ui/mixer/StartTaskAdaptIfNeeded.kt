/*
 * Wraps the track state repository's state flow in a ChildrenChangeFlow with argument 1 and
 * collects it with collectUntil, passing steps two and three.
 */
package ai.moises.ui.mixer

import ai.moises.extension.collectUntil

internal class StartTaskAdaptIfNeeded(private val viewModel: MixerViewModel) {

    suspend fun run() {
        ChildrenChangeFlow(viewModel.trackStateRepository.stateFlow(), 1).collectUntil(
            StartTaskAdaptIfNeededStep2(),
            StartTaskAdaptIfNeededStep3(viewModel),
        )
    }
}
