/*
 * Routes values from several flows by an integer mode, and the target must match the mode or its
 * cast throws on emit: mode 0 restarts a view model's section collectors for each non-null task
 * duration, mode 1 copies whether the value is Synced into its isSynced state, and any other mode
 * sets the fragment's badge visibility.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.Synced
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Shared collector: [mode] 0 handles task durations and 1 the sync state for a [SongSectionsViewModel],
 * any other mode the badge visibility of a [MixerHostFragment].
 */
class MixerHostFlowCollector(private val target: Any, private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null duration is ignored, so the section collectors already running keep
                // going.
                val taskDuration = value as TaskDuration?
                if (taskDuration != null) {
                    val viewModel = target as SongSectionsViewModel
                    // Cancelling the children first leaves only the collectors for the latest
                    // duration active, while the scope stays usable for the launches below.
                    viewModel.sectionsScope.coroutineContext.cancelChildren()
                    viewModel.sectionsScope.launch { viewModel.collectSectionStatus(taskDuration) }
                    viewModel.sectionsScope.launch { viewModel.collectSectionsEnabled(taskDuration) }
                    viewModel.sectionsScope.launch { viewModel.collectSectionsButtonState(taskDuration) }
                }
            }
            1 -> {
                // Any value other than the Synced object, null included, counts as not synced.
                val synced = value == Synced
                val isSynced = (target as SongSectionsViewModel).isSynced
                if (isSynced.value != synced) {
                    isSynced.value = synced
                }
            }
            else -> {
                val viewBinding = (target as MixerHostFragment).viewBinding
                // A null or non-Boolean value makes this cast throw.
                viewBinding.badgedImage.setBadgeVisibility(visible = value as Boolean)
            }
        }
    }
}
