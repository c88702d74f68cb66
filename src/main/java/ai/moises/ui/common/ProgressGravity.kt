package ai.moises.ui.common

/**
 * Holds the progress gravity read by the seek bar drawables.
 */
object ProgressDrawable {
    /**
     * START fills from the left edge; MIDDLE grows outward from the centre.
     */
    enum class ProgressGravity { START, MIDDLE }
}
