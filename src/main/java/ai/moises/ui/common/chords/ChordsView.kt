/*
 * Shows chord names in a text carousel and keeps it in step with playback. The view model
 * publishes three streams: chords (the list items), index (the current chord) and finished. Each
 * stream is observed once a lifecycle owner is ready. Chord lists become carousel items with ids
 * in list order. Index changes scroll the carousel, and taps seek the player through
 * chordsListener. Callers push new data through setupChordsView, setTimePosition and setSeekTime.
 * The setters for the limited flag and the lock style re-submit the current chord points so the
 * list is rebuilt. Height changes run through animateVisibility, which animates between 0 and
 * expandedHeight.
 */
package ai.moises.ui.common.chords

import ai.moises.R
import ai.moises.data.model.ChordPoint
import ai.moises.databinding.ViewChordsBinding
import ai.moises.extension.viewModels
import ai.moises.extension.whenLifecycleReady
import ai.moises.ui.common.textcarousel.LockItem
import ai.moises.ui.common.textcarousel.ScrollRunnable
import ai.moises.ui.common.textcarousel.TextCarouselListener
import ai.moises.ui.common.textcarousel.TextItem
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

class ChordsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), TextCarouselListener {
    private val binding: ViewChordsBinding
    private val viewModel by viewModels<ChordsViewModel>()
    /**
     * Converts the dimension resource to pixels and truncates it to an Int; this is the height of
     * the shown carousel.
     */
    private val expandedHeight: Int = resources.getDimension(
        R.dimen.chords_view_expanded_height
    ).toInt()

    var chordsListener: ChordListMarker? = null

    /**
     * The JVM name keeps this method from clashing with the property's generated setter, which has
     * the same signature.
     */
    @JvmName("assignChordsListener")
    fun setChordsListener(listener: ChordListMarker?) { chordsListener = listener }
    /**
     * Holds the last height animation started, so it can be paused before a new one begins.
     */
    private var heightAnimator: ValueAnimator? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates the layout without attaching it, adds it by hand, then binds to that same view.
        val view = inflater.inflate(R.layout.view_chords, this, false)
        addView(view)
        binding = ViewChordsBinding.bind(view)
        binding.secondary.textCarouselListener = this
        setupChordPointsObserver()
        setupFocusPointObserver()
    }

    private fun setupChordPointsObserver() {
        whenLifecycleReady { lifeCycleOwner ->
            viewModel?.chords?.observe(lifeCycleOwner) { carouselItems ->
                var index = FIRST_INDEX
                binding.secondary.setItems(
                    carouselItems.map { item ->
                        when (item) {
                            is ChordPointItem -> TextItem(
                                text = item.chordPoint.chord,
                                id = index++,
                                isLooping = item.chordPoint.isLooping
                            )
                            else -> LockItem(
                                index++,
                                (item as LockStyle).style
                            )
                        }
                    }
                )
                // Sets the height without animation; the view stays shown only if it was already
                // visible and the list has items.
                animateVisibility(
                    visible = isVisible && carouselItems.isNotEmpty(),
                    animated = false
                )
            }
        }
    }

    private fun setupFocusPointObserver() {
        whenLifecycleReady { lifecycleOwner ->
            viewModel?.index?.observe(lifecycleOwner) { index ->
                binding.secondary.run {
                    // Scrolls only when the carousel has items and is center aligned. Posting the
                    // scroll lets it run after pending layout.
                    if (itemCount > 0 && centerAligned) {
                        recyclerView.post(
                            ScrollRunnable(
                                scrollToStart = false,
                                recyclerView = recyclerView,
                                position = index
                            )
                        )
                    }
                }
            }
            // Only true values act: they scroll back to the first item, with scrollToStart set.
            // False values do nothing.
            viewModel?.finished?.observe(lifecycleOwner) { isFinished ->
                if (isFinished) {
                    binding.secondary.run {
                        if (itemCount > 0 && centerAligned) {
                            recyclerView.post(
                                ScrollRunnable(
                                    scrollToStart = true,
                                    recyclerView = recyclerView,
                                    position = FIRST_INDEX
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun setupChordsView(chordPoints: ArrayList<ChordPoint>) {
        viewModel?.apply {
            setChordPoints(chordPoints)
            // Passes the view model's own currentTime back in right after the new points are set.
            setCurrentTime(currentTime)
        }
    }

    fun setTimePosition(timePosition: Long) {
        viewModel?.setCurrentTime(timePosition)
    }

    private fun refreshCarouselPosition() {
        with(binding.secondary) {
            // Skips the refresh while the recycler is being dragged or settling.
            if (this.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                this.recyclerView.post { updatePosition() }
            }
        }
    }

    fun onTextClick(itemPosition: Int) {
        // Does nothing if the view model is absent, no point exists at that position, or the point
        // has no start time.
        viewModel?.getChordPoint(itemPosition)?.startTime?.let {
            chordsListener?.seekBy(it)
        }
    }

    fun seekToChordAt(currentExecutionPosition: Int) {
        // The count includes lock entries, because the chords list holds every carousel item.
        if (viewModel?.chords?.value.isNullOrEmpty().not()) {
            val chordsCount = viewModel?.chords?.value?.size ?: return
            // Positions past the last chord seek to the 60 s mark
            if (currentExecutionPosition >= chordsCount) {
                chordsListener?.seekBy(60000L)
            } else {
                onTextClick(currentExecutionPosition)
            }
        }
    }

    /**
     * Re-submits only the chord points it already holds and drops the lock entries, so the list is
     * rebuilt under the new flag.
     */
    fun setChordsLimited(value: Boolean) {
        viewModel?.apply {
            this.isLimited = value
            setChordPoints(
                chordPoints
                    .filterIsInstance<ChordPointItem>()
                    .map { it.chordPoint }
            )
        }
    }

    /**
     * Forwards only the lock state to setChordsLimited.
     */
    fun setLocked(isLocked: Boolean, animated: Boolean) = setChordsLimited(isLocked)

    fun setNewPaywallOnMobile(isNewPaywallOnMobile: Boolean) {
        viewModel?.apply {
            // Picks the style used for lock entries, then rebuilds the list from the same chord
            // points, just as setChordsLimited does.
            lockStyle = if (isNewPaywallOnMobile) R.style.ChordsFreemium_MiniPlayerPaywall
            else R.style.ChordsFreemium_Default
            setChordPoints(
                chordPoints
                    .filterIsInstance<ChordPointItem>()
                    .map { it.chordPoint }
            )
        }
    }

    /**
     * Only clears the active flag; it does not seek.
     */
    fun endSeek() {
        viewModel?.isActive = false
    }

    fun setSeekTime(timePosition: Long) {
        viewModel?.setSeekTime(timePosition)
    }

    fun setTextFont(typeface: Typeface) {
        binding.secondary.setTextFont(typeface)
    }

    fun animateVisibility(visible: Boolean, animated: Boolean) {
        val startHeight = 0
        // There are three cases: an animated show, an animated hide, and an immediate change.
        when {
            animated && visible -> {
                // With no items, the end height equals the start height. The animation then runs
                // from 0 to 0 and ends in makeGone.
                val endHeight = if (binding.secondary.itemCount > 0) expandedHeight else startHeight
                // Pauses any running height animation so two animators never write the layout
                // height at once.
                heightAnimator?.pause()
                ValueAnimator.ofInt(startHeight, endHeight).apply {
                    duration = 300L
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        layoutParams.apply {
                            height = value
                            requestLayout()
                        }
                    }
                    doOnStart {
                        // Makes the view visible at the start of the animation. Otherwise a gone
                        // view would grow without being drawn.
                        if (endHeight == expandedHeight || binding.secondary.itemCount == 0) {
                            makeVisible()
                        }
                    }
                    doOnEnd {
                        if (endHeight == startHeight) {
                            makeGone()
                        }
                    }
                    start()
                    heightAnimator = this
                }
            }
            animated -> {
                // Shrinks from the current measured height down to 0.
                val endHeight = height
                heightAnimator?.pause()
                ValueAnimator.ofInt(endHeight, startHeight).apply {
                    duration = 300L
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        layoutParams.apply {
                            height = value
                            requestLayout()
                        }
                    }
                    doOnEnd {
                        makeGone()
                    }
                    start()
                    heightAnimator = this
                }
            }
            else -> {
                // In the immediate case the view can be visible yet have height 0 when no chords
                // exist.
                isVisible = visible
                if (visible) {
                    // Posts the refresh so it runs after the visibility and height change take
                    // effect.
                    post { refreshCarouselPosition() }
                }
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = if (visible && viewModel?.chords?.value.isNullOrEmpty().not()) {
                        expandedHeight
                    } else {
                        startHeight
                    }
                }
            }
        }
    }

    /**
     * Assigning layoutParams back, rather than only changing height, makes the view request a new
     * layout.
     */
    private fun makeVisible(height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        isVisible = true
        layoutParams = layoutParams.apply {
            this.height = height
        }
    }

    /**
     * Hides the view and sets its height to 0, so a later show animation starts from zero.
     */
    private fun makeGone() {
        isGone = true
        layoutParams = layoutParams.apply {
            this.height = 0
        }
    }

    companion object {
        private const val FIRST_INDEX = 0
    }
}
