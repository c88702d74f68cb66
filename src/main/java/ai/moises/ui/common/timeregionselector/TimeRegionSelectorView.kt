/*
 * Lets a user pick a start and an end inside a track by dragging two thumbs over a seek bar, and
 * shows playback progress within that region. Each end is held as a fraction of duration
 * (startTrim, endTrim), and each assignment redraws the clip rectangle. setStartProgress and
 * setEndProgress also derive the rounded times, the thumb labels, the guidelines and the seek
 * bar's selected look. Drag deltas go through dragStartThumb and dragFinalThumb, which turn thumb
 * translation back into a fraction. updateDraggingState then pauses playback when a drag begins
 * and pushes the region to the mixer engine when it ends. The interaction listener, when set, is
 * cast to an ObjectHolder whose value must be a TrimSelectorFragment.
 */
package ai.moises.ui.common.timeregionselector

import ai.moises.R
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.model.TimeRegion
import ai.moises.extension.SeekBarChangeListener
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.isWithinRange
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.ClipLayout
import ai.moises.ui.common.pulsingnotificationdot.ViewUpdateRunnable
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.ui.trimselector.TrimSelectorRunnable
import ai.moises.utils.DragEventListener
import ai.moises.utils.DragTouchListener
import app.util2.ObjectHolder
import app.ui.skeleton.LayoutChangeHandler
import ai.moises.databinding.TimeRegionSelectorBinding
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import rounding.RoundingUtils
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.max
import kotlin.math.min

/**
 * A FrameLayout that inflates TimeRegionSelectorBinding into itself. All pixel math depends on the
 * public geometry fields below, which start at placeholder defaults of 1 or 0.
 */
class TimeRegionSelectorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * End of the region as a fraction from 0 to 1. The default of 1 means the track end.
     */
    private var endTrim: Float = 1f
        set(value) {
            field = value
            updateClipPath()
        }

    /**
     * Start of the region as a fraction. It is compared with endTrim by min and max in
     * updateClipPath, so it may briefly exceed endTrim.
     */
    private var startTrim: Float = 0f
        set(value) {
            field = value
            updateClipPath()
        }

    val binding: TimeRegionSelectorBinding =
        TimeRegionSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    val clipPadding: Float = resources.getDimension(R.dimen.default_margin)

    /**
     * Pixels spanned by the full 0..1 range, used to convert between fractions and translations.
     * For example, 0.25 at 800 gives 200 px.
     */
    var pixelsPerUnit: Float = 1f

    var clipHeight: Float = 1f

    /**
     * The minimum fractional gap the drag methods keep between thumbs. It also offsets the
     * translation limits.
     */
    var thumbScale: Float = 1f

    var thumbWidth: Int = 1

    var thumbTouchWidth: Int = 1

    /**
     * Start thumb translationX for fraction 0. endThumbOrigin plays the same role for the end
     * thumb at fraction 1.
     */
    var startThumbOrigin: Float = 0f

    var endThumbOrigin: Float = 0f

    /**
     * Set by dragStartThumb. While it is true, setEndProgress skips updateSelectedState.
     */
    @JvmField var startTrimDragging: Boolean = false

    @JvmField var finalTrimDragging: Boolean = false

    /**
     * Last combined drag state sent to the fragment, so updateDraggingState reports only changes.
     */
    private var trimDragging: Boolean = false

    @JvmField var startThumbTouching: Boolean = false

    @JvmField var endThumbTouching: Boolean = false

    /**
     * Last touch state reported by notifyDraggingState.
     */
    private var draggingState: Boolean = false

    /**
     * Target of a pending seek. -1 marks none and is restored once setCurrentPosition accepts a
     * time.
     */
    var lastSeekTime: Long = -1L

    /** The seek bar's last user progress (SeekBarChangeListener). */
    var progress: Int = 0

    private var seeking: Boolean = false

    var startTime: Long = 0L
        private set

    var endTime: Long = 0L
        private set

    private val startTrimDragEventListener: DragEventListener by lazy { EndThumbTouchCallback(this) }

    private val endTrimDragEventListener: DragEventListener by lazy { StartThumbTouchCallback(this) }

    var duration: Long = 1L

    var interactionListener: TimeRegionInteractionListener? = null

    /**
     * True only when both thumbs sit exactly at their inner limits. The check uses exact float
     * equality on translations.
     */
    val canSeek: Boolean
        get() {
            return binding.run {
                startThumb.translationX == startThumbMaxTranslation &&
                    endThumb.translationX == endThumbMinTranslation
            }
        }

    /**
     * The end thumb may not move left past startTrim plus thumbScale. With origin 100, ppu 800,
     * startTrim 0.2 and thumbScale 0.05, the limit is 100 − 800·0.75 = −500. It is capped at the
     * origin.
     */
    private val endThumbMinTranslation: Float
        get() {
            val minTranslation = endThumbOrigin - pixelsPerUnit * (1 - (startTrim + thumbScale))
            return minTranslation.coerceAtMost(endThumbOrigin)
        }

    /**
     * Mirror limit for the start thumb. With endTrim 0.8, thumbScale 0.05, ppu 800 and origin 0,
     * the limit is 600. It is floored at the origin.
     */
    private val startThumbMaxTranslation: Float
        get() {
            val maxTranslation = (endTrim - thumbScale) * pixelsPerUnit + startThumbOrigin
            return maxTranslation.coerceAtLeast(startThumbOrigin)
        }

    /**
     * Seek bar position as a fraction, e.g. 250 of 1000 gives 0.25.
     */
    val currentProgress: Float
        get() = binding.seekBar.let { it.progress / it.max.toFloat() }

    val timeRegion: TimeRegion
        get() = TimeRegion(startTime, endTime)

    init {
        isHapticFeedbackEnabled = true
        binding.clipLayout.clipMode = ClipLayout.ClipMode.IN
        binding.seekBar.onSeekBarChangeListeners.addLast(SeekBarChangeListener(this, 2))
        binding.seekBar.setOnTouchListener(TimeRegionTouchListener(this))
        binding.startThumb.setOnKeyListener(TimeRegionKeyListener(this, 0))
        binding.endThumb.setOnKeyListener(TimeRegionKeyListener(this, 1))
        // Relayout is handled by LayoutChangeHandler.
        addOnLayoutChangeListener(LayoutChangeHandler(this, 6))
    }

    /**
     * Converts a time to a fraction, e.g. 30000 of 120000 gives 0.25. A zero duration yields
     * infinity or NaN, which falls back to 0. The outer post waits for pending layout, and the
     * inner post sets the guideline again and shows the thumb one step later.
     */
    fun setStart(value: Long) {
        val progress = (value.toFloat() / duration).takeUnless { it.isInfinite() || it.isNaN() } ?: 0f
        post {
            setStartProgress(progress)
            setStartThumbPosition(progress)
            post {
                setStartGuideLinePercentage(progress)
                binding.startThumb.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same flow for the end thumb. A bad fraction falls back to 0 here too, not 1.
     */
    fun setEnd(value: Long) {
        val progress = (value.toFloat() / duration).takeUnless { it.isInfinite() || it.isNaN() } ?: 0f
        post {
            setEndProgress(progress)
            setEndThumbPosition(progress)
            post {
                setEndGuideLinePercentage(progress)
                binding.endThumb.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The thumbs get drag handling only after this call.
     */
    internal fun setupThumbTouchListeners() {
        binding.startThumb.setupTouchListener(DragTouchListener(context, startTrimDragEventListener))
        binding.endThumb.setupTouchListener(DragTouchListener(context, endTrimDragEventListener))
    }

    private fun setTimeToSeekbar(time: Long) {
        with(binding.seekBar) {
            post {
                // A zero-length region is skipped. Otherwise progress is the fraction of time
                // within the region times max, e.g. 0.25 of 1000 gives 250.
                if (startTime != endTime) {
                    progress = ((time - startTime).toFloat() / (endTime - startTime) * max).roundToInt()
                }
            }
        }
    }

    private fun setEndGuideLinePercentage(endGuideline: Float) {
        binding.finalGuideline.setGuidelinePercent(endGuideline)
    }

    private fun setStartGuideLinePercentage(startGuideline: Float) {
        binding.startGuideline.setGuidelinePercent(startGuideline)
    }

    /**
     * The thumb counts back from its origin at fraction 1. With origin 0, progress 0.75 and ppu
     * 800, translationX is −200.
     */
    private fun setEndThumbPosition(progress: Float) {
        binding.endThumb.translationX = endThumbOrigin - (1f - progress) * pixelsPerUnit
        updateThumbPositions()
    }

    /**
     * With origin 0, progress 0.25 and ppu 800, translationX is 200.
     */
    private fun setStartThumbPosition(progress: Float) {
        binding.startThumb.translationX = pixelsPerUnit * progress + startThumbOrigin
        updateThumbPositions()
    }

    /**
     * Does nothing until attached. Using min and max keeps the rectangle's width non-negative,
     * e.g. trims 0.25 and 0.75 at ppu 800 clip x from 200 to 600.
     */
    fun updateClipPath() {
        if (isAttachedToWindow) {
            val startTrim = min(this.startTrim, endTrim)
            val finalTrim = max(this.startTrim, endTrim)
            val pixelsPerUnit = pixelsPerUnit
            val left = startTrim * pixelsPerUnit
            val top = 0f
            val right = finalTrim * pixelsPerUnit
            val bottom = clipHeight
            binding.clipLayout.clipPath = Path().apply { addRect(RectF(left, top, right, bottom), Path.Direction.CW) }
        }
    }

    /**
     * Grows each end inward by half a thumb width in fraction units, e.g. 40 px at ppu 800 is
     * 0.025. If the grown ends still don't meet, the start label goes right and the end label goes
     * left; otherwise the labels flip outward.
     */
    fun updateThumbPositions() {
        val startPos = startTrim + (thumbWidth / 2f) / pixelsPerUnit
        val finalPos = endTrim - (thumbTouchWidth / 2f) / pixelsPerUnit
        binding.run {
            // Written as a negation, so a NaN from pixelsPerUnit 0 takes this first branch.
            if (!(startPos >= finalPos)) {
                if (startThumb.timePosition == TimeThumbView.TimePosition.LEFT) {
                    startThumb.timePosition = TimeThumbView.TimePosition.RIGHT
                }
                if (endThumb.timePosition == TimeThumbView.TimePosition.RIGHT) {
                    endThumb.timePosition = TimeThumbView.TimePosition.LEFT
                }
            } else {
                if (startThumb.timePosition == TimeThumbView.TimePosition.RIGHT) {
                    startThumb.timePosition = TimeThumbView.TimePosition.LEFT
                }
                if (endThumb.timePosition == TimeThumbView.TimePosition.LEFT) {
                    endThumb.timePosition = TimeThumbView.TimePosition.RIGHT
                }
            }
        }
    }

    /**
     * Sets startTime from duration times progress, rounded by RoundingUtils, e.g. 120000 · 0.25
     * gives 30000. The thumb is activated whenever the start is not 0. A detached thumb gets an
     * attach listener instead of the time.
     */
    fun setStartProgress(progress: Float) {
        startTrim = progress
        startTime = RoundingUtils.round(duration * progress).toLong()
        binding.run {
            startThumb.run {
                isActivated = progress != 0f
                if (isAttachedToWindow) {
                    setTime(startTime)
                } else {
                    addOnAttachStateChangeListener(
                        TimeRegionAttachListener(this@TimeRegionSelectorView, this@TimeRegionSelectorView, 1)
                    )
                }
            }
        }
        setStartGuideLinePercentage(progress)
        updateSelectedState()
    }

    /**
     * Same as setStartProgress, except the thumb is activated when not at 1.
     */
    fun setEndProgress(progress: Float) {
        endTrim = progress
        endTime = RoundingUtils.round(duration * progress).toLong()
        binding.run {
            endThumb.run {
                isActivated = progress != 1f
                if (isAttachedToWindow) {
                    setTime(endTime)
                } else {
                    addOnAttachStateChangeListener(
                        TimeRegionAttachListener(this@TimeRegionSelectorView, this@TimeRegionSelectorView, 0)
                    )
                }
            }
        }
        setEndGuideLinePercentage(progress)
        if (!startTrimDragging) {
            updateSelectedState()
        }
    }

    /**
     * Selected whenever the region is narrower than the whole track.
     */
    fun updateSelectedState() {
        binding.run {
            seekBar.isSelected = startTrim != 0f || endTrim != 1f
        }
    }

    /**
     * Fires only while a thumb is touched or when the last report was true. A release therefore
     * sends one false and then stays quiet.
     */
    fun notifyDraggingState() {
        val dragging = endThumbTouching || startThumbTouching
        if (dragging || draggingState) {
            draggingState = dragging
            interactionListener?.let { listener ->
                val fragment = (listener as ObjectHolder).value as TrimSelectorFragment
                fragment.getFragmentManagerOrNull()
                    ?.setFragmentResult("DRAGGING_STATE_CHANGED_RESULT", bundleOf("DRAGGING_STATE_ARG" to dragging))
            }
        }
    }

    /**
     * A positive deltaX moves the thumb left. The progress formula is 1 − (|origin| − t)/ppu, e.g.
     * origin 100, t −100 and ppu 800 give 0.75. targetTime uses endTime from before this move
     * updates it. The gap guard blocks only leftward moves, so the thumb can still move back out.
     */
    fun dragFinalThumb(deltaX: Float) {
        binding.run {
            val translationX = (endThumb.translationX - deltaX).coerceIn(endThumbMinTranslation, endThumbOrigin)
            val progress = (1 - -(translationX - abs(endThumbOrigin)) / pixelsPerUnit).coerceIn(0f, 1f)
            // Preview playback from a few seconds before the current end
            val targetTime = endTime - 3000L
            // Keep the minimum distance between the thumbs
            if (endTrim - startTrim <= thumbScale && deltaX > 0f) {
                return
            }
            endThumb.translationX = translationX
            finalTrimDragging = true
            updateDraggingState()
            setEndProgress(progress)
            updateThumbPositions()
            setCurrentPosition(targetTime)
            interactionListener?.let { listener ->
                ((listener as ObjectHolder).value as TrimSelectorFragment).updateTimeLabel(targetTime)
            }
        }
    }

    /**
     * A negative deltaX moves the thumb right. Progress is (|origin| + t)/ppu, e.g. 200/800 gives
     * 0.25. The guard blocks only rightward moves once the gap reaches thumbScale.
     */
    fun dragStartThumb(deltaX: Float) {
        binding.run {
            val translationX = (startThumb.translationX - deltaX).coerceIn(startThumbOrigin, startThumbMaxTranslation)
            val progress = ((abs(startThumbOrigin) + translationX) / pixelsPerUnit).coerceIn(0f, 1f)
            // Keep the minimum distance between the thumbs
            if (endTrim - startTrim <= thumbScale && deltaX < 0f) {
                return
            }
            startThumb.translationX = translationX
            startTrimDragging = true
            updateDraggingState()
            setStartProgress(progress)
            updateThumbPositions()
            setCurrentPosition(startTime)
            val targetTime = startTime
            interactionListener?.let { listener ->
                ((listener as ObjectHolder).value as TrimSelectorFragment).updateTimeLabel(targetTime)
            }
        }
    }

    /**
     * When a drag begins, it records whether playback was on and pauses the mixer. When a drag
     * ends, it tracks the Trim feature once per view model, sets the region on the mixer engine
     * and posts TrimSelectorRunnable. Both cases also post the dragging-state fragment result.
     */
    fun updateDraggingState() {
        val dragging = startTrimDragging || finalTrimDragging
        if (dragging != trimDragging) {
            trimDragging = dragging
            interactionListener?.let { listener ->
                val fragment = (listener as ObjectHolder).value as TrimSelectorFragment
                fragment.isDraggingTrim = dragging
                if (dragging) {
                    fragment.wasPlaying = fragment.viewModel.isPlaying.value == true
                    (fragment.viewModel.mixerOperator as MoisesMixerOperator).pause()
                } else {
                    val timeRegion = fragment.viewBinding.timeSelector.timeRegion
                    val viewModel = fragment.viewModel
                    if (!viewModel.isTrimInteractionTracked) {
                        viewModel.isTrimInteractionTracked = true
                        viewModel.mediaInteractionTracker.addFeature(Feature.Trim)
                    }
                    val mixerOperator = viewModel.mixerOperator as MoisesMixerOperator
                    mixerOperator.mixerEngine.setTrim(timeRegion)
                    fragment.viewBinding.timeSelector.post(TrimSelectorRunnable(fragment, 0))
                }
                fragment.getFragmentManagerOrNull()
                    ?.setFragmentResult("DRAGGING_STATE_CHANGED_RESULT", bundleOf("DRAGGING_STATE_ARG" to dragging))
            }
        }
    }

    fun beginSeeking() = setSeeking(true)

    /**
     * Mirrors the flag onto the fragment's isSeeking.
     */
    private fun setSeeking(value: Boolean) {
        seeking = value
        interactionListener?.let { listener ->
            ((listener as ObjectHolder).value as TrimSelectorFragment).isSeeking = value
        }
    }

    // While a seek is pending, the seek bar only follows once playback is near the requested position
    fun setCurrentPosition(time: Long) {
        // A match ends the pending seek and clears lastSeekTime. Times that arrive while seeking
        // and fail the check are dropped.
        if (seeking && (time.isWithinRange(lastSeekTime, 500L) || lastSeekTime.isWithinRange(endTime, 500L))) {
            lastSeekTime = -1L
            setSeeking(false)
            setTimeToSeekbar(time)
        } else if (!seeking) {
            setTimeToSeekbar(time)
        }
    }

    /**
     * The update is applied in a posted runnable rather than immediately.
     */
    fun setCurrentProgress(timeProgress: Float) {
        with(binding.seekBar) {
            post(ViewUpdateRunnable(this, timeProgress, 2))
        }
    }
}
