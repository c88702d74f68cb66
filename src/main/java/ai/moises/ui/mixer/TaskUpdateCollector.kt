package ai.moises.ui.mixer

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class TaskUpdateCollector(val viewModel: MixerViewModel) : FlowCollector<PlayableTask?> {
    override suspend fun emit(value: PlayableTask?) {
        handleTaskUpdate(value)
    }
    
    suspend fun handleTaskUpdate(task: PlayableTask?) {
        // A null update, or no current task in the view model, does nothing; only an update for
        // that same task is resolved.
        task?.let { updatedTask ->
            viewModel.playableTask?.let { currentTask ->
                if (currentTask.isSameTask(updatedTask)) {
                    // Resolves the song key of the updated task; the result is not used further
                    val keyName = viewModel.songKeyResolver.resolve(updatedTask)?.name
                }
            }
        }
    }
}
