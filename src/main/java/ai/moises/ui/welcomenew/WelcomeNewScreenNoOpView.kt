package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView

/**
 * Accepts a VideoPlayerView and an Int, then ignores both entirely.
 */
internal val WelcomeNewScreenNoOpView: (VideoPlayerView, Int) -> Unit = { _, _ -> }
