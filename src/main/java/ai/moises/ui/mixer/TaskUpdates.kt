/*
 * Collects the emitter's task update flow into a TaskUpdateCollector.
 */
package ai.moises.ui.mixer

private suspend fun MixerViewModel.collectTaskUpdates() {
    emitter.taskUpdateFlow().collect(
        collector = TaskUpdateCollector(this),
    )
}
