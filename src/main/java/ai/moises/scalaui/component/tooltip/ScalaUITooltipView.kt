/*
 * Builds a tooltip in code from two children: a vertical LinearLayout balloon that holds the title
 * and message TextViews, and a 12dp square tip rotated 45° so that the half left outside the
 * balloon reads as a pointed tip. The tooltipType setter applies the balloon's padding.
 * setTipPosition rebuilds every constraint of both children on each call. The init block runs both
 * of them once, so a new view is padded and laid out before any caller sets anything. The title is
 * hidden while empty, and the message is hidden until setMessage runs.
 */
package ai.moises.scalaui.component.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

/**
 * A tooltip balloon: a title and a message in a rounded box, with a tip on one of its edges that
 * points at the anchor ([setTipPosition]).
 */
class ScalaUITooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * setTipPosition counts the first three entries as top positions by comparing ordinals with
     * TopEnd, so this order must stay as it is.
     */
    enum class TipPosition { TopCenter, TopStart, TopEnd, BottomCenter, BottomStart, BottomEnd }

    /** Compact balloons have less padding than middle ones. */
    enum class TooltipType { Compact, Middle }

    /**
     * Converts dp to whole pixels by truncating. For example, 12dp at density 2.625 gives 31.5,
     * which becomes 31.
     */
    private fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /**
     * Both texts start hidden (GONE), so the balloon takes no space for a part that was never set.
     */
    private val titleView = TextView(context).apply { setTextColor(Color.WHITE); isVisible = false }
    private val messageView = TextView(context).apply { setTextColor(Color.WHITE); isVisible = false }

    /**
     * The generated id is needed because ConstraintSet addresses children only by id.
     */
    val tooltipBalloonContainer = LinearLayout(context).apply {
        id = generateViewId()
        orientation = LinearLayout.VERTICAL
        // The balloon uses the same BALLOON_COLOR as the tip, so the two draw as one shape.
        background = GradientDrawable().apply { setColor(BALLOON_COLOR); cornerRadius = dp(8).toFloat() }
        addView(titleView)
        addView(messageView)
    }

    /**
     * The tip is a 12dp square turned 45°. The balloon covers half of it, and the other half shows
     * as the point.
     */
    val tip = View(context).apply {
        id = generateViewId()
        setBackgroundColor(BALLOON_COLOR)
        rotation = 45f
    }

    /**
     * The initial value does not run the setter, so init assigns it again to apply the padding.
     * The JVM name keeps this setter's signature apart from the explicit setTooltipType(type).
     */
    var tooltipType: TooltipType = TooltipType.Middle
        @JvmName("applyTooltipType")
        set(value) {
            field = value
            // Padding is the same on all four sides: Compact gets 8dp and Middle gets 12dp.
            val padding = if (value == TooltipType.Compact) dp(8) else dp(12)
            tooltipBalloonContainer.setPadding(padding, padding, padding, padding)
        }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
            // A null or empty title makes the view GONE, so the balloon has no blank line above
            // the message.
            titleView.isVisible = !value.isNullOrEmpty()
        }

    init {
        // The balloon is added before the tip. setTipPosition later brings the balloon to the
        // front.
        addView(tooltipBalloonContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tip, LayoutParams(dp(12), dp(12)))
        // This assignment runs the setter, which applies the Middle padding of 12dp.
        tooltipType = TooltipType.Middle
        // Without this call, neither child would have constraints.
        setTipPosition(TipPosition.TopCenter)
    }

    fun setTooltipType(type: TooltipType) {
        tooltipType = type
    }

    /**
     * The string goes through the title setter, so the title's visibility follows the text.
     */
    fun setTitle(resId: Int) {
        title = context.getString(resId)
    }

    /**
     * Unlike the title, the message is shown even when the resource string is empty.
     */
    fun setMessage(resId: Int) {
        messageView.setText(resId)
        messageView.isVisible = true
    }

    /**
     * If the style sets a text colour, it replaces the white. Calling setTextColor afterwards
     * decides which colour wins.
     */
    fun setTitleTextAppearance(styleRes: Int) = TextViewCompat.setTextAppearance(titleView, styleRes)

    fun setMessageTextAppearance(styleRes: Int) = TextViewCompat.setTextAppearance(messageView, styleRes)

    /** The colour resource of both texts. */
    fun setTextColor(colorRes: Int) {
        // The colour is resolved against the context's current theme.
        val color = ContextCompat.getColor(context, colorRes)
        titleView.setTextColor(color)
        messageView.setTextColor(color)
    }

    /**
     * Puts the tip on the balloon's top (Top positions) or bottom edge, at its start, centre or end;
     * the tip overlaps the balloon by half its size.
     */
    fun setTipPosition(position: TipPosition) {
        val onTop = position.ordinal <= TipPosition.TopEnd.ordinal
        // The offset is half the tip's 12dp. For TopCenter, the tip's top is at the parent's top
        // and the balloon starts 6dp lower, so the tip's lower 6dp lies under the balloon.
        val half = dp(6)
        ConstraintSet().apply {
            // Both children are cleared after cloning so that connections from an earlier call,
            // such as a TopStart start margin, do not carry over.
            clone(this@ScalaUITooltipView)
            clear(tip.id)
            clear(tooltipBalloonContainer.id)
            // Clearing also drops the sizes, so both sizes are set again here.
            constrainWidth(tip.id, dp(12))
            constrainHeight(tip.id, dp(12))
            constrainWidth(tooltipBalloonContainer.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(tooltipBalloonContainer.id, ConstraintSet.WRAP_CONTENT)
            // With start and end tied to the parent, the wrapped balloon is centred horizontally.
            connect(tooltipBalloonContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(tooltipBalloonContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            if (onTop) {
                connect(tip.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(tooltipBalloonContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, half)
                connect(tooltipBalloonContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            } else {
                connect(tooltipBalloonContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // This mirrors the top case: the balloon's bottom is raised 6dp and the tip sits
                // at the parent's bottom.
                connect(tooltipBalloonContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, half)
                connect(tip.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            when (position) {
                // Start and end positions inset the tip 12dp from the balloon's matching edge.
                TipPosition.TopStart, TipPosition.BottomStart ->
                    connect(tip.id, ConstraintSet.START, tooltipBalloonContainer.id, ConstraintSet.START, dp(12))
                TipPosition.TopEnd, TipPosition.BottomEnd ->
                    connect(tip.id, ConstraintSet.END, tooltipBalloonContainer.id, ConstraintSet.END, dp(12))
                else -> {
                    // Tying both sides to the balloon's sides centres the tip on it.
                    connect(tip.id, ConstraintSet.START, tooltipBalloonContainer.id, ConstraintSet.START)
                    connect(tip.id, ConstraintSet.END, tooltipBalloonContainer.id, ConstraintSet.END)
                }
            }
            applyTo(this@ScalaUITooltipView)
        }
        // The balloon draws over the part of the tip that it overlaps.
        tooltipBalloonContainer.bringToFront()
    }

    private companion object {
        /**
         * One fill colour is shared by the balloon background and the tip.
         */
        const val BALLOON_COLOR = 0xFF3A3A3A.toInt()
    }
}
