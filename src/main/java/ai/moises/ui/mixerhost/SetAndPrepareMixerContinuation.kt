/*
 * Calls the view model's setAndPrepareMixer with null and false, returning its result.
 */
package ai.moises.ui.mixerhost

internal class SetAndPrepareMixerContinuation(
    private val viewModel: MixerHostViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.setAndPrepareMixer(null, false)
    }
}
