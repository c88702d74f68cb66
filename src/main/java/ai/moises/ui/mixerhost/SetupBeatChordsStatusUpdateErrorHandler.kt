/*
 * Callback that cancels the view model's beatChordsStatusJob, ignoring the throwable it receives.
 */
package ai.moises.ui.mixerhost

internal class SetupBeatChordsStatusUpdateErrorHandler(
    private val viewModel: MixerHostViewModel
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        viewModel.beatChordsStatusJob.cancel(null)
    }
}
