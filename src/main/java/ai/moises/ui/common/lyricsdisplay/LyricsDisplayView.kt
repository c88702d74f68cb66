package ai.moises.ui.common.lyricsdisplay

import ai.moises.data.model.LyricsLine
import ai.moises.databinding.LyricsDisplayViewBinding
import ai.moises.extension.ScrollDirection
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.isPositionVisible
import ai.moises.extension.viewModels
import ai.moises.extension.whenLifecycleReady
import ai.moises.ui.common.lyricsdisplay.adapter.SmootherScrollerLayoutManager
import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import ai.moises.ui.common.lyricsdisplay.data.LyricsWord
import ai.moises.ui.mixerlyrics.MixerLyricsListener
import ai.moises.ui.mixerlyrics.MixerScrollState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lyrics.FreeUserLimitAdapter
import app.lyrics.LyricsAdapter
import playback.seekTo

class LyricsDisplayView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding = LyricsDisplayViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This can be null, and every use goes through a safe call. While it is null, the setters
     * below do nothing.
     */
    val viewModel by viewModels<LyricsViewModel>()

    private val lyricsAdapter = LyricsAdapter(::onWordClicked)
    private val lyricsFreeUserLimitAdapter = FreeUserLimitAdapter(::onFreeUserLimitClicked)

    var lyricsDisplayListener: LyricsDisplayListener? = null
    private var onUpgradeToPremiumClickListener: (() -> Unit)? = null

    internal var userScrollDirection: ScrollDirection? = null

    private companion object {
        /**
         * The wait before a delayed smooth scroll starts. A newer request arriving within these
         * 100 ms replaces the pending one.
         */
        const val SCROLL_DELAY_MS = 100L
    }

    init {
        binding.lyricsLinesList.layoutManager =
            SmootherScrollerLayoutManager(binding.lyricsLinesList.context)
        binding.lyricsLinesList.adapter = ConcatAdapter(
            lyricsAdapter,
            lyricsFreeUserLimitAdapter
        )
        // No item animator, so list updates and full refreshes apply immediately, without change
        // animations.
        binding.lyricsLinesList.itemAnimator = null

        // Registered on the concat adapter right away. The lyrics adapter's own observer waits
        // until a lifecycle owner exists.
        binding.lyricsLinesList.adapter?.registerAdapterDataObserver(LyricsAdapterDataObserver(this, 1))

        whenLifecycleReady(this) { owner ->
            lyricsAdapter.registerAdapterDataObserver(LyricsAdapterDataObserver(this, 0))

            // update all lines
            viewModel?.linesState?.observe(owner) {
                lyricsAdapter.submitList(it)
            }

            // update free user limit configs
            viewModel?.autoScrollState?.observe(owner) {
                lyricsFreeUserLimitAdapter.showFooter = it
                // The whole adapter is refreshed after the flag changes so the footer is rebound.
                lyricsFreeUserLimitAdapter.notifyDataSetChanged()
            }

            // update current line
            viewModel?.nextLineState?.observe(owner) { index ->
                if (index != null) {
                    binding.lyricsLinesList.apply {
                        // When the new current line is already on screen, auto scroll is switched
                        // back on so scrollToCurrentLine below is not blocked by the flag.
                        if (isPositionVisible(index)) {
                            viewModel?.apply {
                                // reset the scroll
                                if (!autoScrollAllowed) {
                                    autoScrollAllowed = true
                                    // Only clear when non-null. LiveData notifies observers on
                                    // every assignment, even when the value is the same.
                                    if (mutableNextLineState.value != null) {
                                        mutableNextLineState.value = null
                                    }
                                }
                            }
                        }
                    }
                    scrollToCurrentLine(index)
                }
            }
        }

        // keep track of the direction the user scrolls in
        val onScrollDirection: ScrollDirection.() -> Unit = {
            when (this) {
                // Only user-driven directions are recorded. Any other value keeps the last
                // recorded direction.
                ScrollDirection.UserScrollingUp,
                ScrollDirection.UserScrollingDown -> userScrollDirection = this
                else -> Unit
            }
        }
        binding.lyricsLinesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a drag is the user's own scroll; programmatic scrolls report no direction.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dy != 0) {
                    onScrollDirection(if (dy > 0) ScrollDirection.UserScrollingDown else ScrollDirection.UserScrollingUp)
                }
            }
        })
        binding.lyricsLinesList.addOnScrollListener(LyricsScrollListener(this))
    }

    /**
     * Passes to [action] whether the current line is visible in the list
     */
    internal fun notifyCurrentLine(action: (Boolean) -> Unit) {
        viewModel?.let {
            // When there is no current line, action is never called.
            it.nextLineState?.value?.let { currentIndex ->
                action(binding.lyricsLinesList.isPositionVisible(currentIndex))
            }
        }
    }

    /** Runs [update] with whether the current line is in view (LyricsScrollListener, on each scroll state change). */
    internal fun withScrollStateUpdate(update: (Boolean) -> Unit) = notifyCurrentLine(update)

    /** As for a new current line: once the current line is back in view, auto scroll is on again. */
    internal val scrollStateUpdate: (Boolean) -> Unit = { isVisible -> if (isVisible) setAutoScrollEnabled(true) }

    /**
     * Scrolls to [position] while the auto scroll is enabled and the list is idle
     */
    private fun scrollToCurrentLine(position: Int) {
        val recyclerView = binding.lyricsLinesList
        val currentViewModel = viewModel
        // Auto scroll happens only while the flag allows it and the list is idle, so it never
        // competes with a drag or fling in progress.
        if (currentViewModel != null &&
            currentViewModel.autoScrollAllowed &&
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            // A visible target is scrolled to at once. Any other target goes through the delayed
            // path.
            if (recyclerView.isPositionVisible(position)) {
                recyclerView.smoothScrollToPosition(position)
            } else {
                scrollToPositionDelayed(position)
            }
        }
    }

    private fun onWordClicked(word: LyricsWord, line: LyricsLineItem) {
        // seek to the correct time when a word is pressed
        (lyricsDisplayListener as? MixerLyricsListener)?.let { listener ->
            seekTo(listener.fragment.viewModel.mixerOperator, word.startTime)
        }

        viewModel?.apply {
            // reset the scroll
            if (!autoScrollAllowed) {
                autoScrollAllowed = true
                if (mutableNextLineState.value != null) {
                    mutableNextLineState.value = null
                }
            }
            // Lines are matched by equality, so equal lines resolve to the first one. If no line
            // matches, the current line stays as it was.
            mutableLinesState.value?.indexOfFirstOrNull { it == line }?.let { index ->
                mutableNextLineState.value = index
            }
        }
    }

    private fun onFreeUserLimitClicked() {
        onUpgradeToPremiumClickListener?.let { it() }
    }

    fun setOnUpgradeToPremiumClickListener(action: () -> Unit) {
        onUpgradeToPremiumClickListener = action
    }

    /**
     * Similar method as [RecyclerView.smoothScrollToPosition] but adding a "delay" between calls.
     * Call this if the view was just added to the screen and it should scroll smoothly to some position.
     *
     * @param position Scroll to this adapter position
     */
    fun scrollToPositionDelayed(position: Int) {
        if (isAttachedToWindow) {
            try {
                val scroller = binding.lyricsLinesList.layoutManager as? SmootherScrollerLayoutManager
                scroller?.let { manager ->
                    val recyclerView = binding.lyricsLinesList
                    // This handler belongs to the layout manager. Clearing all its callbacks and
                    // messages means only the latest request within the delay actually scrolls.
                    val handler = manager.handler

                    // removing pending scrolls
                    handler.removeCallbacksAndMessages(null)

                    handler.postDelayed({
                        manager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
                    }, SCROLL_DELAY_MS)
                }
            } catch (e: Exception) {
                // do nothing
            }
        } else {
            // run this method again once the view gets attached
            doOnAttach {
                // doOnAttach runs once. The retry then takes the attached branch and posts the
                // delayed scroll.
                scrollToPositionDelayed(position)
            }
        }
    }

    /**
     * Enable/disable the auto scroll when a user scrolls the recycler view by hand on the
     * [LyricsAdapter]
     *
     * @param isEnabled Is the auto scroll currently enabled
     */
    fun setAutoScrollEnabled(isEnabled: Boolean) {
        viewModel?.apply {
            // Only a real change resets the current line. Repeated calls with the same value leave
            // it untouched.
            if (isEnabled != autoScrollAllowed) {
                autoScrollAllowed = isEnabled
                // reset the scroll to automatic
                if (mutableNextLineState.value != null) {
                    mutableNextLineState.value = null
                }
            }
        }
    }

    /**
     * Update the current line highlight for the given playback time
     *
     * @param time Current playback time
     */
    fun setCurrentTime(time: Long) {
        viewModel?.updateCurrentTime(time)
    }

    /**
     * Update the free user limit header
     *
     * @param isLimited Whether the free user limit is reached
     */
    fun setFreeUserLimit(isLimited: Boolean) {
        viewModel?.apply {
            mutableAutoScrollState.value = isLimited
        }
    }

    fun setIsNewPaywallOnMobile(value: Boolean) {
        lyricsFreeUserLimitAdapter.drawableAtStart = value
        lyricsFreeUserLimitAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the lyrics lines on the view model
     */
    fun setLyricsLines(lyricsLines: List<LyricsLine>) {
        viewModel?.setLyrics(lyricsLines)
        // With no lyrics left, the mixer's gesture flag and drag state are reset, so it does not
        // keep a stale scroll state.
        if (lyricsLines.isEmpty()) {
            // if lyrics lines are empty, reset the scroll state
            (lyricsDisplayListener as? MixerLyricsListener)
                ?.fragment
                ?.mixerScrollInteractionViewModel
                ?.apply {
                    isUserScrolling = false
                    mutableScrollState.value = MixerScrollState.StopDragging
                }
        }
    }

    fun setTrackIsPaused(paused: Boolean) {
        viewModel?.apply {
            refreshLineStates()
        }
    }

    /**
     * Sets the bottom padding of the recycler view to the passed value
     *
     * @param bottomMargin Desired bottom padding
     */
    fun setupBottomMargin(bottomMargin: Int) {
        binding.lyricsLinesList.updatePadding(
            bottom = bottomMargin
        )
    }
}
