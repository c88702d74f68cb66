/*
 * Reacts to scroll-state changes of the lyrics list. It first cancels any pending auto-scroll
 * re-enable job on the view model, then maps the idle and settling states to MixerScrollState
 * events for the display's listener. On idle, a coroutine in the view model's scope waits four
 * seconds, turns auto scroll back on and clears the next-line value. Settling also clears the user
 * scroll direction stored on the view. Every state change ends by passing the view's current
 * scroll state update back to it.
 */
package ai.moises.ui.common.lyricsdisplay

import ai.moises.extension.ScrollDirection
import ai.moises.ui.mixerlyrics.MixerScrollState
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LyricsScrollListener(private val displayView: LyricsDisplayView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Cancelling here means a drag that starts during the four-second wait keeps auto scroll
        // from being re-enabled.
        displayView.viewModel?.let { viewModel ->
            viewModel.scrollJob?.cancel()
            viewModel.scrollJob = null
        }
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // At idle, only a downward user scroll reports StopDragging; an upward one reports
                // nothing here.
                if (displayView.userScrollDirection == ScrollDirection.UserScrollingDown) {
                    displayView.lyricsDisplayListener?.onScrollStateChanged(MixerScrollState.StopDragging)
                }
                // Re-enables auto scroll a while after the user stops scrolling
                displayView.viewModel?.let { viewModel ->
                    viewModel.scrollJob?.cancel()
                    viewModel.scrollJob = viewModel.viewModelScope.launch {
                        delay(4000L)
                        // If auto scroll was still allowed, nothing is reset, so the next-line
                        // value stays as it is.
                        if (!viewModel.autoScrollAllowed) {
                            viewModel.autoScrollAllowed = true
                            viewModel.mutableNextLineState.takeIf { viewModel.mutableNextLineState.value != null }?.let {
                                // Clearing to null makes the next updateCurrentTime call see a
                                // different value and post the current line index again.
                                viewModel.mutableNextLineState.value = null
                            }
                        }
                    }
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                when(displayView.userScrollDirection) {
                    ScrollDirection.UserScrollingDown -> {
                        displayView.lyricsDisplayListener?.onScrollStateChanged(MixerScrollState.StopDragging)
                    }
                    ScrollDirection.UserScrollingUp -> {
                        displayView.lyricsDisplayListener?.onScrollStateChanged(MixerScrollState.DraggingUp)
                    }
                    else -> {}
                }
                // Resetting after settling keeps a later idle state from reporting StopDragging
                // again for the same gesture.
                displayView.userScrollDirection = null
            }
        }
        // This runs for every state, including dragging, which the when above does not handle.
        displayView.withScrollStateUpdate(displayView.scrollStateUpdate)
    }
}
