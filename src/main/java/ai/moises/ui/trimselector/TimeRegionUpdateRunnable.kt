/*
 * Applies a time region to the selector view by setting its end, then its start, then the region's
 * progress at the given position, and shows that same position in the fragment's time label.
 */
package ai.moises.ui.trimselector

import ai.moises.data.model.TimeRegion
import ai.moises.ui.common.timeregionselector.TimeRegionSelectorView

class TimeRegionUpdateRunnable(
    private val selectorView: TimeRegionSelectorView,
    private val timeRegion: TimeRegion,
    private val progress: Long,
    private val fragment: TrimSelectorFragment
) : Runnable {
    override fun run() {
        selectorView.setEnd(timeRegion.end)
        selectorView.setStart(timeRegion.start)
        val taskProgress = timeRegion.progressAt(progress)
        selectorView.setCurrentProgress(taskProgress)
        fragment.updateTimeLabel(progress)
    }
}
