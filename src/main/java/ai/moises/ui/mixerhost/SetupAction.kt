/*
 * Sets up the mixer host: launches player-state and current-task updates, initializes from the
 * optional task, and for a task rebinds the queue reference, builds the play queue and prepares
 * the mixer.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import android.app.Activity
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SetupAction(
    private val viewModel: MixerHostViewModel,
    private val initialPlayableTask: PlayableTask?,
    private val activity: Activity
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Launched so the calls below proceed without waiting for it.
        viewModel.viewModelScope.launch {
            viewModel.setupPlayerStateUpdate()
        }
        viewModel.initializeFromTask(initialPlayableTask, activity)
        initialPlayableTask?.let { task ->
            val queue = viewModel.playQueue
            val queueHost = viewModel.queueOperator

            // Clears the old weak reference before replacing it; a null queue leaves the reference
            // null.
            queueHost.queueRef?.clear()
            queueHost.queueRef = queue?.let(::WeakReference)

            viewModel.viewModelScope.launch {
                viewModel.buildPlayQueue(task)
            }
            viewModel.setAndPrepareMixer(task, false)
        }
        viewModel.viewModelScope.launch {
            viewModel.setupCurrentTaskUpdate()
        }
    }
}
