/*
 * Runs one of five player actions for an onboarding page, picked by the integer `action` code.
 * Code 0 reports how long the page was viewed, then pauses or tears down the video. Code 1 always
 * tears it down. Code 2 restarts it from the beginning. Code 3 plays it through the view model,
 * and any other code pauses it.
 */
package ai.moises.ui.onboarding.onboardingpage

import ai.moises.player.videoplayer.VideoPlayerState
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import shared.keys.PageKeys
import kotlinx.coroutines.launch

class OnboardingPageRunnable(val fragment: OnboardingPageFragment, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val isCurrentPage = fragment.isCurrentPage
                if (isCurrentPage != null) {
                    with (fragment.viewModel) {
                        val timePositions = onboardingPageViewTimeTracker
                        // A zero timestamp means no view start was recorded, so zero is reported;
                        // otherwise, with a timestamp of 1000 and a current time of 4000, the
                        // result is 3000 ms.
                        val currentPosition = if (timePositions.timestamp == 0L) 0L else System.currentTimeMillis() - timePositions.timestamp
                        // Clearing the timestamp keeps the same interval from being reported
                        // twice.
                        timePositions.timestamp = 0L

                        fragment.parentFragmentManager.setFragmentResult("RESULT_PAGE_TIME_UPDATED", bundleOf(PageKeys.PAGE_INDEX to pageIndex, "RESULT_PAGE_TIME" to currentPosition))
                        // The current page keeps its player and only pauses; other pages stop and
                        // release it inside a coroutine.
                        if (isCurrentPage) {
                            videoPlayer.pause()
                        }
                        else {
                            viewModelScope.launch {
                                with (videoPlayer) {
                                    stop()
                                    release()
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                with (fragment.viewModel) {
                    viewModelScope.launch {
                        with(videoPlayer) {
                            stop()
                            release()
                        }
                    }
                }
            }
            2 -> {
                with (fragment.viewModel) {
                    if (!videoPlayer.isPlaying) {
                        // A Finished player is resumed directly, because `viewModel.play()` skips
                        // Finished players; other states go through `viewModel.play()`, which sets
                        // the player up again if needed.
                        if (videoPlayer.state == VideoPlayerState.Finished) videoPlayer.play() else play()
                    }
                    videoPlayer.seekTo(0L)
                }
            }
            3 -> fragment.viewModel.play()
            else -> fragment.viewModel.videoPlayer.pause()
        }
    }
}
