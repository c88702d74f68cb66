package ai.moises.data

import ai.moises.data.model.TaskSeparationType

/**
 * Represents that [selectedSeparationType] is being applied.
 *
 * @property selectedSeparationType The selected separation type.
 */
data class ApplyingSeparation(val selectedSeparationType: TaskSeparationType) : ProcessingState() {
    /**
     * Prints as "Applying", not the class name.
     */
    override fun toString() = "Applying(selectedSeparationType=$selectedSeparationType)"
}
