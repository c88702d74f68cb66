package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView

/**
 * Matches the onViewReady signature but discards the view and the Int.
 */
internal val VideoPlayerNoOp: (VideoPlayerView, Int) -> Unit = { _, _ -> }
