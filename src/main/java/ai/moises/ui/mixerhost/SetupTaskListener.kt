/*
 * Forwards each task from the task source into the view model's state collector.
 */
package ai.moises.ui.mixerhost

private suspend fun MixerHostViewModel.setupTaskListener() {
    taskSource.taskFlow().collect(
        MixerHostStateCollector(this, 10)
    )
}
