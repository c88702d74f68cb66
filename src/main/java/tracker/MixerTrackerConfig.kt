/*
 * Immutable settings for one mixer tracking session; separation type and task id may be null.
 */
package tracker

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.data.model.TaskSeparationType

data class MixerTrackerConfig(
    val taskSeparationType: TaskSeparationType?,
    val taskId: String?,
    val isDemoTask: Boolean,
    val source: MixerSource
)
