/*
 * Carries the exception of a failed task submission as a SelectTracksStatus.
 */
package ai.moises.ui.selecttracks


data class Failure(
    val exception: Exception
): SelectTracksStatus()
