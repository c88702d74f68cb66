/*
 * Draws a seek bar split into segments, using three bound views besides an inner SeekBar, each
 * given a SegmentDrawable: a full-width background, a trace colored by label and highlight, and a
 * progress layer cropped to the current position. setProgressSegments is the entry point. It
 * stores the list, closes the gaps between segments with one ValueAnimator, rebuilds the three
 * drawables, then opens the gaps again with a second animator. Both animators live in shared
 * fields and each start cancels the other, so a new list interrupts whichever phase is running.
 * Progress changes come back through updateValue, which only moves the end of the progress
 * drawable's range.
 */
package ai.moises.scalaui.component.slider

import ai.moises.scalaui.R
import ai.moises.scalaui.component.extension.resolveThemeColor
import ai.moises.scalaui.databinding.ComponentSegmentedSeekBarBinding
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.accessibility.AttributeApplier
import app.animation2.AnimatorUpdateHandler
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

@Suppress("TooManyFunctions", "UnusedPrivateProperty")
class ScalaUISegmentedSeekBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent puts the inflated views straight into this layout.
     */
    private val binding = ComponentSegmentedSeekBarBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * This is the gap that the set animation opens to and the reset animation closes from; it is
     * read once, on first use.
     */
    private val segmentGap by lazy { context.resources.getDimension(2131166203) }
    private val segmentChangeAnimationDuration by lazy {
        context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    /**
     * Every segment start, end and range in this class is a fraction in 0..maxFraction.
     */
    private val maxFraction = 1F

    /** The value at the end of the bar: the seek bar listener maps the progress onto 0..maxValue. */
    @JvmField
    val maxValue = maxFraction

    /** The last segment boundary that ticked, so the same boundary stays silent for 300 ms. */
    @JvmField
    var lastHapticRegister: HapticRegister? = null

    private var segmentChangeListener: SegmentChangeListener? = null
    private var setAnimator: ValueAnimator? = null
    private var resetAnimator: ValueAnimator? = null
    private var segments: List<ProgressSegment> = emptyList()

    /**
     * setProgressSegments refills this with each segment start above 0, rounded to two decimals.
     */
    @Suppress("unused")
    var segmentPositions: List<Float> = emptyList()

    /**
     * These defaults come from theme attributes. The setters below replace them, but drawables
     * only read them when setProgressSegments rebuilds.
     */
    private var traceColors = listOf(ColorStateList.valueOf(context.resolveThemeColor(R.attr.scalaUiColorPrimaryFill)))
    private var regularSegmentColors = listOf(ColorStateList.valueOf(context.resolveThemeColor(R.attr.scalaUiColorBackgroundSurfaceVariant)))
    private val blankSegmentColors = listOf(ColorStateList.valueOf(context.resolveThemeColor(R.attr.scalaUiColorBackgroundAppBar)))
    private var highlightedSegmentTraceColors = listOf(ColorStateList.valueOf(context.resolveThemeColor(R.attr.scalaUiColorSecondaryActiveFill)).withAlpha(127))
    private var progressBackgroundColors = listOf(ColorStateList.valueOf(context.resolveThemeColor(R.attr.scalaUiColorBackgroundSurface)))
    private var progressRegularSegmentColors = listOf(ColorStateList.valueOf(context.resolveThemeColor(R.attr.scalaUiColorPrimaryDestructiveFill)))
    /**
     * If the resource can't be resolved, this falls back to -1, which as an ARGB int is opaque
     * white.
     */
    private var progressHighlightedSegmentStartColor = ResourcesCompat
        .getColorStateList(resources, R.color.color_gradient_fill_start, null) ?: ColorStateList.valueOf(-1)
    private var progressHighlightedSegmentEndColor = ResourcesCompat
        .getColorStateList(resources, R.color.color_gradient_fill_end, null) ?: ColorStateList.valueOf(-1)

    /**
     * These only forward to the inner SeekBar. Setting progress here does not call
     * setupProgressDrawableForProgress itself.
     */
    var max: Int
        get() = binding.seekBarBar.max
        set(value) {
            binding.seekBarBar.max = value
        }

    var progress: Int
        get() = binding.seekBarBar.progress
        set(value) {
            binding.seekBarBar.progress = value
        }

    init {
        AttributeApplier(this, this).applyAttributes(attrs)

        isHapticFeedbackEnabled = true
        val seekBarListener = ScalaUISeekBarChangeListener(1, this)

        binding.seekBarBar.setOnSeekBarChangeListener(seekBarListener)
        // segments starts empty, so this call always rebuilds. No drawables exist yet, so the
        // reset step runs its callback at once. The default single segment gives drawables with
        // one segment each, so the set step has nothing to animate.
        setProgressSegments(DEFAULT_PROGRESS_SEGMENTS)
        clipToPadding = false
        clipChildren = false
    }

    /**
     * A null or empty list is replaced by the default single segment, so segments is never empty.
     * The setupBackgroundSegments index calls depend on that.
     */
    fun setProgressSegments(progressSegments: List<ProgressSegment>?) {
        val localProgressSegments = progressSegments?.takeIf {
            it.isNotEmpty()
        } ?: DEFAULT_PROGRESS_SEGMENTS

        // List equality compares segments element by element. An identical list changes nothing,
        // and that includes colors set since the last rebuild.
        if (localProgressSegments == segments) {
            return
        }

        // The boundary check only runs when both lists have the same size. For example, going from
        // [0–0.5, 0.5–1] to [0–0.4, 0.4–1] animates. Flipping only isHighlighted or a label keeps
        // the boundaries, so the duration is 0. A size change always animates.
        val possiblyChangingSegmentsCount = localProgressSegments.size == segments.size

        // Only animate when the segment boundaries actually move
        val animationDuration = if (possiblyChangingSegmentsCount) {
            val isAlreadyTheSameSegmentBasedOnFraction = localProgressSegments
                .zip(segments) { l, s -> l.start == s.start && l.end == s.end }

            if (isAlreadyTheSameSegmentBasedOnFraction.any { it.not() }) {
                segmentChangeAnimationDuration
            } else {
                0L
            }
        } else {
            segmentChangeAnimationDuration
        }

        // Any running gap animation is stopped before the list is swapped, so the new rebuild
        // doesn't overlap a stale one.
        setAnimator?.cancel()
        resetAnimator?.cancel()

        segments = localProgressSegments

        setupSegments(localProgressSegments, animationDuration)

        segmentPositions = segments.mapNotNull { segment ->
            val position = segment.start
            // Only starts in (0, maxFraction] are kept, so the first segment's 0 start is dropped.
            // HALF_EVEN rounds an exact 0.125 down to 0.12.
            if (position > 0F && position >= 0F && position <= maxFraction) {
                BigDecimal(position.toDouble()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
            } else {
                null
            }
        }
    }

    /**
     * The order matters. Gaps close on the old drawables first. All three drawables are replaced
     * inside the reset callback, and the set animation then finds the new drawables.
     */
    private fun setupSegments(progressSegments: List<ProgressSegment>, animationDuration: Long) {
        startSegmentsResetAnimations(animationDuration) {
            setupBackgroundSegments(progressSegments)
            setupTraceSegments(progressSegments)
            setupProgressSegments(progressSegments)
            startSegmentsSetAnimations(animationDuration)
        }
    }

    /**
     * The first segment is stretched to 0 and the last to maxFraction, so the drawn segments fill
     * the width. setRange keeps the original, cropped endpoints. For example, [0.1–0.5, 0.5–0.9]
     * draws as [0–0.5, 0.5–1] with range 0.1..0.9. Only this drawable sets clipOut to true.
     */
    private fun setupBackgroundSegments(progressSegments: List<ProgressSegment>) {
        // The background view of the seekbar must be full width

        val updatedProgressSegments = progressSegments.toMutableList().apply {
            val first = get(0).copy(
                start = 0F
            )
            val last = last().copy(
                end = maxFraction
            )

            // overwrite by index to preserve order
            set(0, first)
            set(lastIndex, last)
        }

        // Get endpoints (crop if necessary)
        val start = max(progressSegments.first().start, 0F)
        val end = min(progressSegments.last().end, maxFraction)

        val seekBarBackground = binding.seekBarBackground

        seekBarBackground.background = SegmentDrawable(
            gap = context.resources.getDimension(R.dimen.microSmall),
            width = measuredWidth.toFloat(),
            cornerRadius = context.resources.getDimension(R.dimen.extraLarge)
        ).apply {
            setSegments(
                updatedProgressSegments.map {
                    DrawableSegment(
                        start = it.start,
                        end = it.end,
                        colors = progressBackgroundColors
                    )
                }
            )
            setRange(start, end)
            clipOut = true
            invalidateSelf()
        }
    }

    private fun setupProgressSegments(progressSegments: List<ProgressSegment>) {
        val seekBarProgress = binding.seekBarProgress

        seekBarProgress.background = SegmentDrawable(
            gap = context.resources.getDimension(R.dimen.microSmall),
            width = measuredWidth.toFloat(),
            cornerRadius = context.resources.getDimension(R.dimen.extraLarge)
        ).apply {
            setSegments(
                progressSegments.map {
                    // Highlighted segments get a two-color start/end list; other segments get a
                    // single color.
                    val color = if (it.isHighlighted) {
                        getProgressHighlightedSegmentColor()
                    } else {
                        progressRegularSegmentColors
                    }
                    DrawableSegment(
                        start = it.start,
                        end = it.end,
                        colors = color
                    )
                }
            )
        }

        // This converts the SeekBar's integer progress to a fraction: progress 25 of max 100 gives
        // 0.25. If max is 0, the float division yields NaN or Infinity instead of throwing.
        val progress = binding.seekBarBar.run {
            (progress.toFloat() / max) * (maxFraction - 0F) + 0F
        }

        setupProgressDrawableForProgress(progress)
    }

    /**
     * This only moves the visible end of the existing progress drawable. Nothing happens if that
     * background is not yet a SegmentDrawable.
     */
    private fun setupProgressDrawableForProgress(progress: Float) {
        val seekBarProgress = binding.seekBarProgress

        seekBarProgress.background.takeIf {
            it is SegmentDrawable
        }?.let {
            (it as SegmentDrawable).setRange(0F, progress)
            it.clipOut = false
            it.invalidateSelf()
        }
    }

    private fun getProgressHighlightedSegmentColor(): List<ColorStateList> {
        return listOf(progressHighlightedSegmentStartColor, progressHighlightedSegmentEndColor)
    }

    private fun setupTraceSegments(progressSegments: List<ProgressSegment>) {
        val seekBarTrace = binding.seekBarTrace

        seekBarTrace.background = SegmentDrawable(
            gap = context.resources.getDimension(R.dimen.microSmall),
            width = measuredWidth.toFloat(),
            cornerRadius = context.resources.getDimension(R.dimen.medium)
        ).apply {
            setSegments(
                progressSegments.map {
                    // Highlighted segments take precedence. With more than one segment, a null or
                    // blank label picks blankSegmentColors and any other label picks
                    // regularSegmentColors. A lone, non-highlighted segment uses traceColors.
                    val color = when {
                        it.isHighlighted -> {
                            highlightedSegmentTraceColors
                        }
                        progressSegments.size > 1 -> {
                            if (it.label.isNullOrBlank()) {
                                blankSegmentColors
                            } else if (progressSegments.size > 1) {
                                regularSegmentColors
                            } else {
                                traceColors
                            }
                        }
                        progressSegments.size > 1 -> regularSegmentColors
                        else -> traceColors
                    }
                    DrawableSegment(
                        start = it.start,
                        end = it.end,
                        colors = color
                    )
                }
            )
            setRange(0F, maxFraction)
            clipOut = false
            invalidateSelf()
        }
    }

    /**
     * Drawables with a single segment have no inner gap, so they are left out of both animations.
     */
    private fun getAllSegmentedRoundedShapeDrawable(): List<SegmentDrawable> {
        val drawables = listOf(
            binding.seekBarProgress.background as? SegmentDrawable,
            binding.seekBarTrace.background as? SegmentDrawable,
            binding.seekBarBackground.background as? SegmentDrawable,
        )

        return drawables.filterNotNull().filter {
            it.segments.size > 1
        }
    }

    private fun setStartGuidelinePercentage(percentage: Float) {
        binding.seekBarStartGuideline.setGuidelinePercent(percentage)
    }

    private fun setEndGuidelinePercentage(percentage: Float) {
        binding.seekBarEndGuideline.setGuidelinePercent(percentage)
    }

    /** Adds a listener after the bar's own one: the inner seek bar keeps every listener it gets. */
    fun addListener(listener: OnSeekBarChangeListener) = binding.seekBarBar.setOnSeekBarChangeListener(listener)

    fun setTraceColor(color: ColorStateList) {
        traceColors = listOf(color)
    }

    fun setRegularSegmentColor(color: ColorStateList) {
        regularSegmentColors = listOf(color)
    }

    fun setHighlightedSegmentTraceColor(color: ColorStateList) {
        // An alpha of 127 out of 255 draws the highlight at about half opacity, the same as the
        // default in the field.
        highlightedSegmentTraceColors = listOf(color.withAlpha(127))
    }

    fun setProgressBackgroundColor(color: ColorStateList) {
        progressBackgroundColors = listOf(color)
    }

    fun setProgressRegularSegmentColor(color: ColorStateList) {
        progressRegularSegmentColors = listOf(color)
    }

    fun setProgressHighlightedSegmentStartColor(color: ColorStateList) {
        progressHighlightedSegmentStartColor = color
    }

    fun setProgressHighlightedSegmentEndColor(color: ColorStateList) {
        progressHighlightedSegmentEndColor = color
    }

    /**
     * With nothing to animate, onEnd runs synchronously and the rebuild happens within the
     * caller's call. Otherwise it runs when the animator's end listener fires.
     */
    private fun startSegmentsResetAnimations(duration: Long, onEnd: () -> Unit) {
        // Close the gap between segments before they are rebuilt
        val animatingDrawables = getAllSegmentedRoundedShapeDrawable()

        if (animatingDrawables.isEmpty()) {
            onEnd()
        } else {
            val animator = createSegmentAnimator(
                from = segmentGap,
                to = 0F,
                duration = duration,
                onUpdate = { value ->
                    animatingDrawables.forEach {
                        it.gap = value
                        it.invalidateSelf()
                    }
                },
                onEnd = onEnd
            )
            // Both animators are cancelled before the new one is stored, so only one gap animation
            // drives the drawables at a time.
            resetAnimator?.cancel()
            setAnimator?.cancel()
            resetAnimator = animator
            animator.start()
        }
    }

    private fun startSegmentsSetAnimations(duration: Long) {
        // Open the gap between segments again
        val animatingDrawables = getAllSegmentedRoundedShapeDrawable()

        // Nothing follows the set animation, so its end callback does nothing.
        val onEnd: () -> Unit = {}

        if (animatingDrawables.isEmpty()) {
            onEnd()
        } else {
            val animator = createSegmentAnimator(
                from = 0F,
                to = segmentGap,
                duration = duration,
                onUpdate = { value ->
                    animatingDrawables.forEach {
                        val gap = value
                        it.gap = gap
                        it.invalidateSelf()
                    }
                },
                onEnd = onEnd
            )
            setAnimator?.cancel()
            resetAnimator?.cancel()
            setAnimator = animator
            animator.start()
        }
    }

    private fun createSegmentAnimator(
        from: Float,
        to: Float,
        duration: Long,
        onUpdate: (Float) -> Unit,
        onEnd: () -> Unit
    ): ValueAnimator {
        // The animator eases in and out between the two gap values. Each frame value goes to
        // onUpdate, which writes the gap and invalidates every collected drawable.
        return ValueAnimator.ofFloat(from, to).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            addUpdateListener(AnimatorUpdateHandler(onUpdate))
            addListener(AnimationEndListener(onEnd))
        }
    }

    /**
     * updateValue lets code outside the view move the progress layer. Its value is the progress
     * fraction in 0..maxFraction.
     */
    companion object {
        /** The seek bar listener's progress, as a fraction of maxValue. */
        @JvmStatic
        fun updateValue(seekBar: ScalaUISegmentedSeekBar, value: Float) = seekBar.setupProgressDrawableForProgress(value)

        /**
         * The default is one unlabelled, non-highlighted segment covering the whole bar.
         */
        val DEFAULT_PROGRESS_SEGMENTS = listOf(
            ProgressSegment(start = 0F, end = 1F, label = null, isHighlighted = false)
        )
    }
}
