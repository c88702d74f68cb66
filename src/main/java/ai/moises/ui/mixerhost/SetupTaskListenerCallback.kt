/*
 * Clears the view model's pending task when invoked, ignoring the throwable argument.
 */
package ai.moises.ui.mixerhost

private class SetupTaskListenerCallback(
    private val viewModel: MixerHostViewModel
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        viewModel.pendingTask = null
    }
}
