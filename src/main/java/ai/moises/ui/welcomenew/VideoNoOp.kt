package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView

/**
 * Two-argument callback that ignores both the view and the Int.
 */
internal val VideoNoOp: (VideoPlayerView, Int) -> Unit = { _, _ -> }
