/*
 * Calls the view model's setSong with null and false, returning its result.
 */
package ai.moises.ui.mixerhost

internal class SetSongContinuation(
    private val viewModel: MixerHostViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.setSong(null, false)
    }
}
