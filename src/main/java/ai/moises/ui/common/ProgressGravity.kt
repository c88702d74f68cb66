package ai.moises.ui.common

/**
 * START fills from the left edge; MIDDLE grows outward from the centre.
 */
enum class `ProgressDrawable$ProgressGravity` { START, MIDDLE }
