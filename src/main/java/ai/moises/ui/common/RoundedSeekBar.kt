/*
 * Seek bar that draws its track as a layered progress drawable: a rounded gradient fill, a rounded
 * background, and a white middle marker when gravity is MIDDLE. The constructor reads colors,
 * radius, thumb, offsets and the measured-width flag from the RoundedSeekBar attributes, adds a
 * touch listener to the inherited listener list, and then builds the drawable. Apart from
 * construction, setProgressGravity is the only shown path that rebuilds it, so later changes to
 * the color or radius fields are not drawn until it runs. The companion helpers drive thumb state
 * changes by swapping in an animated thumb and starting it.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.extension.colorStateList
import ai.moises.extension.resolveColorStateList
import ai.moises.ui.common.ProgressDrawable.ProgressGravity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet

/**
 * Seek bar with rounded corners and a gradient progress.
 * Changing the progress gravity rebuilds the progress drawable.
 */
class RoundedSeekBar(
    context: Context,
    attrs: AttributeSet?,
) : MultiListenerSeekBar(context, attrs) {

    /**
     * Records which animation the companion helpers last started.
     */
    enum class ThumbState {
        Idle,
        Pressed,
    }

    /**
     * The helpers take the bar as an argument and can read its private lazy drawables, because a
     * companion may access the class's private members.
     */
    companion object {
        /**
         * Animates the thumb from unpressed to pressed state
         *
         * @param bar The seekbar to animate
         */
        fun animateToPressed(bar: RoundedSeekBar) {
            // The thumb is assigned before the cast, so start() runs on the drawable just set and
            // is skipped if that drawable is not an AnimatedVectorDrawable.
            bar.thumb = bar.animatedThumbIdleToPressed
            (bar.thumb as? AnimatedVectorDrawable)?.start()
            // The state changes even when no animation was started.
            bar.thumbState = ThumbState.Pressed
        }

        /**
         * Animates the thumb from pressed to unpressed state
         *
         * @param bar The seekbar to animate
         */
        fun animateToIdle(bar: RoundedSeekBar) {
            // Mirrors animateToPressed: swap, start if animatable, then record Idle.
            bar.thumb = bar.animatedThumbPressedToIdle
            (bar.thumb as? AnimatedVectorDrawable)?.start()
            bar.thumbState = ThumbState.Idle
        }
    }

    /**
     * Default radius
     */
    val defaultRadius = context.resources.getDimension(R.dimen.player_seek_bar_height)

    /**
     * Background track color.
     */
    var backgroundColor: ColorStateList = colorStateList(0)

    /**
     * Gradient start color.
     */
    var startColor: ColorStateList = colorStateList(0)

    /**
     * Gradient end color.
     */
    var endColor: ColorStateList = colorStateList(0)

    /**
     * Corner radius of bar.
     */
    var cornerRadius: Float = defaultRadius

    /**
     * Whether the default thumb is in use (no thumb given in the attributes).
     */
    var useDefaultThumb: Boolean = true
    /**
     * START by default; change it only through setProgressGravity, because assigning it alone does
     * not rebuild the drawable.
     */
    private var progressGravity: ProgressGravity = ProgressGravity.START

    val dragHelper = ViewRunnable(1, this)

    /**
     * Current thumb animation state.
     */
    var thumbState: ThumbState = ThumbState.Idle

    /**
     * Thumb drawables, loaded on first use.
     */
    private val animatedThumbIdleToPressed by lazy {
        // Lazy, so this drawable is loaded only when animateToPressed first runs.
        resources.getDrawable(
            R.drawable.player_seekbar_knob_animation_idle_to_pressed, null,
        )
    }

    /**
     * Lazy, so this drawable is loaded only when animateToIdle first runs.
     */
    private val animatedThumbPressedToIdle by lazy {
        resources.getDrawable(
            R.drawable.player_seekbar_knob_animation_pressed_to_idle, null,
        )
    }

    /**
     * Loaded only when the attributes give no rsb_thumb, because the elvis in init reads it only
     * in that case.
     */
    private val defaultThumb: Drawable by lazy {
        resources.getDrawable(
            R.drawable.ic_knob_player_seekbar, null,
        )
    }

    /**
     * While false, calculateProgressWidth returns null; set from rsb_measuredWidthEnabled.
     */
    private var measuredWidthEnabled = false

    /**
     * Offsets read from the attributes, applied negated to the drawables.
     */
    private var horizontalOffset: Float = 0f
    private var verticalOffset: Float = 0f

    init {
        // A max of 10000 gives fine steps: progress 2500 fills a quarter of the bar.
        max = 10000

        // Passes 0 for both default style arguments, so values come only from the XML attributes
        // and the theme.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedSeekBar,
            0,
            0,
        ).run {
            // Each color keeps its initial value when resolveColorStateList yields null for a
            // missing attribute.
            backgroundColor = resolveColorStateList(
                R.styleable.RoundedSeekBar_rsb_background_color,
                context,
            ) ?: backgroundColor

            endColor = resolveColorStateList(
                R.styleable.RoundedSeekBar_rsb_end_color,
                context,
            ) ?: endColor

            startColor = resolveColorStateList(
                R.styleable.RoundedSeekBar_rsb_start_color,
                context,
            ) ?: startColor

            // Falls back to defaultRadius, the player_seek_bar_height dimension.
            cornerRadius =
                getDimension(R.styleable.RoundedSeekBar_rsb_radius, cornerRadius)

            measuredWidthEnabled =
                getBoolean(R.styleable.RoundedSeekBar_rsb_measuredWidthEnabled, measuredWidthEnabled)

            // A supplied thumb clears useDefaultThumb; otherwise the lazy default thumb is loaded
            // and used.
            val thumbDrawable = getDrawable(R.styleable.RoundedSeekBar_rsb_thumb)
            if (thumbDrawable != null) {
                useDefaultThumb = false
            }
            thumb = thumbDrawable ?: defaultThumb

            // Both offsets default to 0 and are stored as read; they are negated only when handed
            // to the layers.
            horizontalOffset = getDimension(R.styleable.RoundedSeekBar_rsb_horizontal_offset, 0f)
            verticalOffset = getDimension(R.styleable.RoundedSeekBar_rsb_vertical_offset, 0f)
        }

        val listener = RoundedSeekBarTouchListener(this)
        listeners.addLast(listener)
        // Must run after the attribute block, because it reads the colors, cornerRadius, offsets
        // and progressGravity; called earlier, it would build from the defaults.
        setupProgressDrawable()
    }

    /**
     * Builds the progress drawable from the current colors, radius and gravity.
     */
    private fun setupProgressDrawable() {
        // Copied into locals because inside apply the names startColor and endColor refer to the
        // gradient's own properties.
        val gradientStart = startColor
        val gradientEnd = endColor
        val gradient = GradientShapeDrawable().apply {
            startColor = gradientStart
            endColor = gradientEnd
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            val radius = cornerRadius
            // All eight RoundRectShape radii (x and y for each of four corners) take cornerRadius,
            // so 8f rounds every corner by 8 px; the null inset and inner radii make the shape
            // solid.
            shape = RoundRectShape(FloatArray(8) { radius }, null, null)
        }

        // Gets defaultRadius as its second argument and negated offsets, so an
        // rsb_horizontal_offset of 4 is passed as -4.
        val background = ProgressDrawableLayer(
            backgroundColor,
            defaultRadius,
            horizontalOffset = -horizontalOffset,
            verticalOffset = -verticalOffset,
        ).apply {
            // this@RoundedSeekBar is required because inside apply cornerRadius means the layer's
            // own property.
            cornerRadius = this@RoundedSeekBar.cornerRadius
        }

        // On middle gravity, a white marker is drawn in the middle of the bar
        val percentage = progressGravity == ProgressGravity.MIDDLE
        // Null leaves the marker layer out for every gravity other than MIDDLE.
        val progressMiddle = if (!percentage) {
            null
        } else {
            ProgressDrawableLayer(
                colorStateList(Color.WHITE),
                resources.getDimension(R.dimen.art_detector_progress_seek_bar_middle_width),
                resources.getDimension(R.dimen.player_seekbar_width),
            ).apply {
                cornerRadius = this@RoundedSeekBar.resources.getDimension(R.dimen.art_detector_progress_seek_bar_middle_width)
            }
        }

        // Removes the view background so the track is drawn only by the progress layers.
        this.background = null

        // calculateProgressWidth is passed as a function reference, so the width is computed each
        // time the drawable calls it rather than once here.
        progressDrawable =
            ProgressLayerDrawable(
                ::calculateProgressWidth,
                gradient,
                background,
                progressMiddle,
                -horizontalOffset,
                -verticalOffset,
            ).also {
                // Bar height and gravity are set on the inner progress drawable after it is built,
                // so a new gravity needs a full rebuild.
                it.progressDrawable.barHeight = defaultRadius
                it.progressDrawable.gravity = progressGravity
            }
    }

    fun setProgressGravity(progressGravity: ProgressGravity) {
        // Assign the field before rebuilding, since setupProgressDrawable reads it.
        this.progressGravity = progressGravity
        setupProgressDrawable()
    }

    /**
     * Returns null while measured-width mode is off or before the view is measured (width 0);
     * otherwise the width minus start and end padding, so measuredWidth 400 with paddings 16 and
     * 16 gives 368.
     */
    private fun calculateProgressWidth(): Int? {
        return if (!measuredWidthEnabled) {
            null
        } else {
            // If the padding exceeds the width, the negative result is returned as it is.
            measuredWidth.toFloat().takeIf { it > 0 }?.let { it.toInt() - paddingStart - paddingEnd }
        }
    }
}
