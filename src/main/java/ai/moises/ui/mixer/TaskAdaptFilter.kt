/*
 * Reports whether a playable task is present, meaning non-null.
 */
package ai.moises.ui.mixer

import ai.moises.domain.model.PlayableTask

private suspend fun isTaskPresent(task: PlayableTask?) = task != null
