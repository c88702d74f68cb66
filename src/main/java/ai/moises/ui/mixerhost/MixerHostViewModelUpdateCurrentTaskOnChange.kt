/*
 * Ignores a null task; otherwise updates the current task, resetting audios.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask

suspend fun MixerHostViewModel.updateCurrentTaskOnChange(task: PlayableTask?) =
    task?.let {
        updateCurrentTask(it, resetAudios = true)
    }
