/*
 * Shows one line of text inside a horizontal scroll view and, when the text is wider than the
 * view, slides it back and forth with an infinite reversing animator. Setting text or idle gravity
 * clears the old animation, and the next layout pass measures the text again. That pass decides
 * whether it fits, in which case it sits at the idle gravity, or scrolls, in which case it is
 * pinned to START. While scrolling, dispatchDraw masks both edges with gradient fades whose widths
 * follow the current scroll offset. Touches are intercepted, and the scroll bars are disabled.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.databinding.MarqueeTextViewBinding
import ai.moises.extension.dpToPx
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.animation.addListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.tasks.ConsumeTouchListener
import viewutil.ViewLookup
import kotlin.math.abs
import kotlin.math.min

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs, 0) {
    /**
     * Inflates the layout into this view and finds the text child; a missing child throws with the
     * resource name of the ID it looked up.
     */
    private val binding: MarqueeTextViewBinding = run {
        LayoutInflater.from(context).inflate(2131558610, this)
        val textView = ViewLookup.findChildViewById(2131363088, this) as ScalaUITextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(2131363088)
            )
        MarqueeTextViewBinding(this, textView)
    }
    /**
     * Holds the running scroll animator, or null when the text fits or no measurement has been
     * made since the last reset.
     */
    @JvmField var animator: ValueAnimator? = null
    private val startFadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val endFadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startFadeRect = Rect()
    private val endFadeRect = Rect()
    /**
     * Posted 2500 ms after each animator repeat and removed again in stopMarquee.
     */
    @JvmField internal val resetRunnable = EnableViewRunnable(3, this)
    /**
     * Pixels by which the text is wider than this view; null means no fades are drawn.
     */
    private var overflowWidth: Int? = null
    /**
     * Maximum fade width in pixels, 30 dp converted for the screen density.
     */
    private val fadeWidth: Int

    init {
        // Attribute index 0 of the MarqueeTextView styleable supplies the initial text.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView, 0, 0)
        setText(typedArray.getString(0))
        typedArray.recycle()
        fadeWidth = context.dpToPx(30)
        setOnTouchListener(ConsumeTouchListener(1))
    }

    /**
     * Resets translation, animator and overflow, then starts the marquee only after the next
     * layout, once widths have been measured for the new text.
     */
    fun setText(text: String?) {
        (binding.content as ScalaUITextView).text = text
        invalidate()
        stopMarquee()
        animator = null
        overflowWidth = null
        if (!getText().isNullOrEmpty()) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    startMarquee()
                }
            })
        }
    }

    fun getText(): String? = (binding.content as ScalaUITextView).text?.toString()

    override fun isVerticalScrollBarEnabled(): Boolean = false
    override fun isHorizontalScrollBarEnabled(): Boolean = false

    private fun setTextGravity(gravity: Int) {
        (binding.content as ScalaUITextView).also {
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = gravity
            it.layoutParams = layoutParams
        }
    }

    private fun startMarquee() {
        // Not measured yet: wait for the next layout pass
        if (measuredWidth == 0 && getText()?.isNotEmpty() != false && isVisible) {
            return addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    startMarquee()
                }
            })
        }
        // Text that fits needs no scrolling, so any animation is dropped and the idle gravity is
        // applied.
        if ((binding.content as ScalaUITextView).measuredWidth <= measuredWidth) {
            stopMarquee()
            animator = null
            setTextGravity(idleTextGravity)
            return
        }
        setTextGravity(Gravity.START)
        // Example: a 500 px text in a 400 px view gives an overflow of 100 px.
        overflowWidth = binding.content.measuredWidth - measuredWidth
        // DST_IN keeps the drawn content only where the fade paint is opaque, so the transparent
        // ends of the gradients erase the text edges.
        val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        startFadePaint.xfermode = porterDuffXfermode
        endFadePaint.xfermode = porterDuffXfermode
        // Cancels any earlier animator before a new one replaces it.
        stopMarquee()
        animator = ValueAnimator.ofFloat(0f, -(overflowWidth ?: return).toFloat()).apply {
            // Each pass takes 12 ms per pixel of overflow, so 100 px takes 1200 ms, after a 2000
            // ms delay before the first pass.
            duration = abs(this@MarqueeTextView.overflowWidth!!) * 12L
            startDelay = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                binding.content.translationX = it.animatedValue as Float
            }
            // Each time the animator changes direction, resetRunnable is scheduled 2500 ms later.
            addListener(onRepeat = { postDelayed(resetRunnable, 2500) })
        }
        animator?.start()
    }

    /**
     * Clears pending callbacks and the animation and puts the text back at its unscrolled
     * position.
     */
    private fun stopMarquee() {
        removeCallbacks(resetRunnable)
        animator?.cancel()
        (binding.content as ScalaUITextView).translationX = 0f
    }

    /**
     * Always claims touch events, so child views never receive them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    override fun onDetachedFromWindow() {
        stopMarquee()
        super.onDetachedFromWindow()
    }

    /**
     * Returns the left and right edges of a fade that is as wide as the given width, capped by the
     * content width and by fadeWidth. Example: with a 300 px content width, no padding and a 60 px
     * fadeWidth, a width of 20 gives 0 to 20 on the start side, while a width of 100 on the end
     * side gives 240 to 300.
     */
    private fun computeFadeBounds(width: Int, rightAligned: Boolean): Pair<Int, Int> {
        val availableWidth = this.width - paddingLeft - paddingRight
        val clampedWidth = min(width, availableWidth).coerceAtMost(fadeWidth)
        val left = if (rightAligned) {
            paddingLeft + availableWidth - clampedWidth
        } else {
            paddingLeft
        }
        val right = left + clampedWidth
        return left to right
    }

    /**
     * Without an overflow value, or with no visible size, children are drawn normally with no
     * fades.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (isGone || width == 0 || height == 0) return super.dispatchDraw(canvas)
        // Fades both edges of the scrolling text with DST_IN gradients
        overflowWidth?.also { overflow ->
            val textTranslationX = abs((binding.content as ScalaUITextView).translationX.toInt())
            // The start fade grows with the scrolled distance, so it has zero width before
            // scrolling begins.
            var (left, right) = computeFadeBounds(textTranslationX, false)
            val fadeTop = paddingTop
            val fadeBottom = height - paddingBottom
            startFadeRect.set(left, fadeTop, right, fadeBottom)
            startFadePaint.shader = LinearGradient(
                left.toFloat(),
                fadeTop.toFloat(),
                right.toFloat(),
                fadeTop.toFloat(),
                Companion.fadeStartColors,
                null,
                Shader.TileMode.CLAMP,
            )
            // The end fade shrinks as the text nears its end, reaching zero width when the
            // scrolled distance equals the overflow.
            var remainingWidth = overflow - textTranslationX
            val (left1, right1) = computeFadeBounds(remainingWidth, true)
            left = left1
            right = right1
            endFadeRect.set(left, fadeTop, right, fadeBottom)
            endFadePaint.shader = LinearGradient(
                left.toFloat(),
                fadeTop.toFloat(),
                right.toFloat(),
                fadeTop.toFloat(),
                fadeEndColors,
                null,
                Shader.TileMode.CLAMP,
            )
            // Drawing into an offscreen layer limits the DST_IN masking to the children's pixels
            // rather than whatever lies beneath this view.
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat() + 0f, height.toFloat(), null)
            super.dispatchDraw(canvas)
            canvas.drawRect(startFadeRect, startFadePaint)
            canvas.drawRect(endFadeRect, endFadePaint)
            canvas.restoreToCount(saveCount)
        }
        ?.also { _ -> return } ?: super.dispatchDraw(canvas)
    }

    private var idleTextGravity = Gravity.CENTER
    /**
     * A changed idle gravity rebuilds the marquee at once, using the current measurements.
     */
    fun setIdleTextGravity(gravity: Int) {
        if (gravity == idleTextGravity) return
        idleTextGravity = gravity
        stopMarquee()
        invalidate()
        startMarquee()
    }

    companion object {
        /**
         * The start gradient goes from transparent to opaque and the end gradient reverses it, so
         * each edge fades outward.
         */
        private val fadeStartColors =
            intArrayOf(Color.TRANSPARENT, Color.BLACK)
        private val fadeEndColors =
            intArrayOf(Color.BLACK, Color.TRANSPARENT)
    }
}
