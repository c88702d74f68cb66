/*
 * Horizontal wheel picker built on a RecyclerView whose adapter holds the item count plus two,
 * laid out by a WheelSelectorLayoutManager, with a CenterSnapHelper attached and, when animations
 * are on, a SelectorFlingListener. setPosition jumps to an adapter position and then nudges the
 * wheel, so the scroll listener calls onCenterItemChanged. That method updates the label text, the
 * indicator and label tint, the enabled and activated state of visible items and the previous and
 * next buttons, then calls the listener. The color fields and the isSelectable and
 * isIndicatorActive flags are shared with the adapter's lambdas, which read them each time an item
 * is bound. Listener calls start only after the wheel has first centered on currentPosition.
 */
package ai.moises.ui.common.wheelselector

import ai.moises.R
import ai.moises.databinding.WheelSelectorBinding
import ai.moises.extension.animatorDurationScale
import ai.moises.extension.colorStateList
import ai.moises.extension.resolveThemeAttr
import ai.moises.extension.visibleChildren
import ai.moises.ui.common.effectselector.SelectorFlingListener
import ai.moises.ui.common.mixersongsections.adapter.CenterSnapHelper
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class WheelSelector(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Inflated with attachToParent true, so the wheel, label, buttons and gradient are children of
     * this layout.
     */
    val binding = WheelSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    val recyclerView: RecyclerView get() = binding.recyclerView

    /**
     * Assigned once in init, so it is still null while earlier property initializers run.
     */
    private val stickAdapter: StickAdapter?

    var itemsCount = 50
        set(value) {
            // Repeating the current value does nothing, so no extra full rebind happens.
            if (value != field) {
                field = value

                val adapter = stickAdapter
                if (adapter != null && value + 2 != adapter.itemsCount) {
                    // Zero or a negative count empties the adapter. Otherwise two are added; for
                    // example, 50 gives 52 adapter items.
                    adapter.itemsCount = if (value > 0) (value + 2) else 0
                    adapter.notifyDataSetChanged()
                }
            }
        }

    /**
     * An adapter position, so it includes the leading extra item. The first real item is at 1.
     */
    var currentPosition: Int = 0
        private set

    private var listenerAdapter: OffsetWheelSelectorListener? = null

    var wheelSelectorListener: WheelSelectorListener?
        get() = listenerAdapter
        set(value) {
            // The listener is stored wrapped, and the getter returns the wrapper rather than the
            // object that was passed in.
            val listener = value?.let(::OffsetWheelSelectorListener)
            listenerAdapter = listener
        }

    var isTouching = false
    /**
     * Stays false until the wheel first centers on currentPosition. It is reset on detach, so
     * listener calls pause again until that happens.
     */
    private var isScrollTracking = false

    private val edgePadding = (resources.getDimension(R.dimen.wheel_selector_edge_padding)).toInt() * 2
    private val itemSpacing = resources.getDimension(R.dimen.wheel_selector_item_spacing)

    private var regularColor: ColorStateList? = ContextCompat.getColorStateList(context, 2131100558)
    private var defaultColor: ColorStateList? = ContextCompat.getColorStateList(context, 2131100689)
    private var blockedColor: ColorStateList? = ContextCompat.getColorStateList(context, 2131100652)
    private var labelColor: ColorStateList? = ContextCompat.getColorStateList(context, 2131099778)
    private var textColor: ColorStateList? = ContextCompat.getColorStateList(context, 2131099801)
    private var labelTypeface: Typeface? = null
    private var lastCenteredPosition = RecyclerView.NO_POSITION

    private var isIndicatorActive = false

    private var isSelectable = true

    init {
        setHapticFeedbackEnabled(true)
        // Attributes are read before the adapter and gradient are built, so XML colors and the
        // font reach both.
        attrs?.setupAttributes()
        val height = binding.recyclerView.resources.getDimension(R.dimen.wheel_selector_item_height)
        val width = binding.recyclerView.resources.getDimension(R.dimen.wheel_selector_item_width)

        binding.recyclerView.layoutManager = WheelSelectorLayoutManager(
            height,
            width,
            itemSpacing,
        )

        val adapter = StickAdapter(
            getActiveColor = {
                when (listenerAdapter?.getItemType(it)) {
                    ItemType.REGULAR -> regularColor
                    ItemType.DEFAULT -> defaultColor
                    else -> blockedColor
                }
            },
            getEnabledColor = {
                if (listenerAdapter?.getItemType(it) == ItemType.DEFAULT) {
                    defaultColor
                } else {
                    this@WheelSelector.context?.let { viewContext ->
                        viewContext.resolveThemeAttr(R.attr.colorOnPrimary).colorStateList()
                    }
                }
            },
            getDisabledColor = {
                if (listenerAdapter?.getItemType(it) == ItemType.DEFAULT) {
                    defaultColor
                } else {
                    this@WheelSelector.context?.let { viewContext ->
                        viewContext.resolveThemeAttr(R.attr.colorOnSecondary).colorStateList()
                    }
                }
            },
            getCircleVisible = { listenerAdapter?.getItemType(it) == ItemType.DEFAULT },
            getIsSelectionEnabled = { isSelectable },
            getHasChanges = { isIndicatorActive }
        )
        stickAdapter = adapter
        // The adapter holds one extra item on each side of the real ones
        if (itemsCount != adapter.itemsCount) {
            adapter.itemsCount = if (itemsCount > 0) (itemsCount + 2) else 0
            adapter.notifyDataSetChanged()
        }

        // Posted so updateItemScales runs after this constructor and the adapter assignment below.
        binding.recyclerView.post {
            (binding.recyclerView.layoutManager as? WheelSelectorLayoutManager)?.updateItemScales()
        }
        binding.recyclerView.adapter = adapter

        // Opaque at both ends and transparent in the middle, in the label color's default, so
        // items fade toward the edges.
        labelColor?.defaultColor?.let { defaultColor ->
            binding.gradient.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                    defaultColor,
                    Color.argb(
                        0,
                        Color.red(defaultColor),
                        Color.green(defaultColor),
                        Color.blue(defaultColor),
                    ),
                    defaultColor,
                )
            )
        }

        CenterSnapHelper(1).attachToRecyclerView(binding.recyclerView)

        // Turning animations off means notifyDataSetChanged redraws items without item animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)

        // The decoration needs wheelContainer's width, which is only known after layout. A
        // position set before layout is applied again once the decoration is in place.
        if (this.isLaidOut && !this.isLayoutRequested) {
            val center = binding.wheelContainer.width / 2.0f
            val centerInt = center.toInt()
            val decoration = CenterItemDecoration(centerInt)
            binding.recyclerView.addItemDecoration(decoration)
            if (currentPosition > 0) {
                setPosition(currentPosition)
            }
        } else {
            doOnLayout {
                val center = binding.wheelContainer.width / 2.0f
                val centerInt = center.toInt()
                val decoration = CenterItemDecoration(centerInt)
                binding.recyclerView.addItemDecoration(decoration)
                if (currentPosition > 0) {
                    setPosition(currentPosition)
                }
            }
        }
        // Skipped when the system animation scale is 0. Otherwise the duration scales with it: 1.0
        // gives 10000 and 0.5 gives 5000.
        this.context.animatorDurationScale.takeIf { it > 0 }?.let { scale ->
            val duration = (10_000 * scale).roundToInt()
            binding.recyclerView.onFlingListener = SelectorFlingListener(duration, this@WheelSelector, 2)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onCenterItemChanged(recyclerView)
        })
        // Both buttons go through selectPositionAfterScroll, which adds 1. From currentPosition 5,
        // previous sets 4 and next sets 6.
        binding.previousButton.setOnClickListener { selectPositionAfterScroll(currentPosition - 2) }
        binding.nextButton.setOnClickListener { selectPositionAfterScroll(currentPosition) }
        binding.labelText.setTextColor(textColor)
        val label = binding.label
        label.setOnClickListener {
            setupLabelText(currentPosition)
            // The type is read at currentPosition, the same adapter position that is used for the
            // label text.
            listenerAdapter?.let { it.onItemTypeSelected(it.getItemType(currentPosition)) }
        }

        // labelTypeface is only set when setupAttributes found a loadable font.
        labelTypeface?.let { setTextFont(it) }
    }

    /**
     * isTouching becomes true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL, and keeps its
     * value for any other action. It never changes the return value, which is always super's result.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = when {
        event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL -> false
        event?.action == MotionEvent.ACTION_DOWN -> true
        else -> isTouching
    }.also {
        isTouching = it
    }.let {
        super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        isScrollTracking = false
        super.onDetachedFromWindow()
    }

    private fun AttributeSet.setupAttributes() {
        context.theme.obtainStyledAttributes(this, R.styleable.WheelSelector, 0, 0).apply {
            regularColor = getColorStateList(R.styleable.WheelSelector_regularColor) ?: regularColor
            defaultColor = getColorStateList(R.styleable.WheelSelector_defaultColor) ?: defaultColor
            blockedColor = getColorStateList(R.styleable.WheelSelector_blockedColor) ?: blockedColor
            // Unlike the other colors, a missing labelColor falls back to regularColor, which may
            // itself have just come from XML.
            labelColor = getColorStateList(R.styleable.WheelSelector_labelColor) ?: regularColor
            textColor = getColorStateList(R.styleable.WheelSelector_textColor) ?: textColor
            val fontId = getResourceId(R.styleable.WheelSelector_font, 0)
            // A resource id of 0 means no font attribute was given.
            if (fontId != 0) {
                labelTypeface = ResourcesCompat.getFont(context, fontId) ?: labelTypeface
            }
        }
    }

    fun setTextFont(typeface: Typeface) {
        binding.labelText.typeface = typeface
    }

    /**
     * Does nothing when the color for the type is null. The tint is posted, so it is applied after
     * work already queued on the view.
     */
    fun applyColorForType(itemView: View, type: ItemType) {
        val colorToApply = getColorForType(type) ?: return
        post { itemView.backgroundTintList = colorToApply }
    }

    private fun getColorForType(type: ItemType): ColorStateList? {
        return when (type) {
            ItemType.REGULAR -> regularColor
            ItemType.DEFAULT -> defaultColor
            ItemType.BLOCKED -> blockedColor
        }
    }

    // Only moves while the wheel is not scrolling
    fun selectPositionAfterScroll(newPosition: Int) {
        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        // Turns the caller's position into an adapter position by adding 1 for the leading extra
        // item.
        setPosition(newPosition + 1)
    }

    fun setPosition(position: Int) {
        // Stored before the range check, so an out-of-range value still becomes currentPosition.
        this.currentPosition = position
        val adapter = stickAdapter
        // Valid adapter positions run from 0 to itemsCount - 1. For 52 items, 52 is rejected.
        if (adapter == null || position <= -1 || position >= adapter.itemsCount) {
            return
        }

        if (this.isAttachedToWindow) {
            setupConfigsForPosition(position)
            binding.recyclerView.run {
                post {
                    // After the jump, scrolling by itemSpacing makes the wheel move, so onScrolled
                    // runs and onCenterItemChanged sees the new center.
                    scrollToPosition(position)
                    smoothScrollBy(itemSpacing.toInt(), 0)
                }
            }
        } else {
            // When not attached yet, the labels, colors and scroll wait until attach, so a post
            // runs on a live view.
            this.doOnAttach {
                setupConfigsForPosition(position)
                binding.recyclerView.run {
                    post {
                        scrollToPosition(position)
                        smoothScrollBy(itemSpacing.toInt(), 0)
                    }
                }
            }
        }
    }

    private fun setupConfigsForPosition(position: Int) {
        setupLabelText(position)
        // Without a listener only the label step is attempted, and colors and flags stay as they
        // are.
        val type = listenerAdapter?.getItemType(position) ?: return
        applyColorForType(binding.indicator, type)
        applyColorForType(binding.label, type)
        isSelectable = type != ItemType.BLOCKED
        isIndicatorActive = type != ItemType.DEFAULT

        val lm = binding.recyclerView.layoutManager as? WheelSelectorLayoutManager
        if (lm != null) {
            // Children already on screen are updated directly, because the adapter lambdas only
            // apply to items bound later.
            lm.itemsEnabled = isSelectable
            lm.visibleChildren.forEach { view -> view.isEnabled = lm.itemsEnabled }
            val active = isIndicatorActive
            lm.visibleChildren.forEach { view -> view.isActivated = active }
        }
    }

    private fun setupLabelText(position: Int) {
        val text = listenerAdapter?.getItemText(position) ?: return
        post {
            binding.labelText.text = text
        }
    }

    fun onCenterItemChanged(view: RecyclerView) {
        // Uses the item under the recycler's center point. Gaps, and positions of -1 such as a
        // removed child, are ignored.
        val childView = view.findChildViewUnder(view.width / 2f, view.height / 2f) ?: return
        val position = view.getChildAdapterPosition(childView).takeIf { it > -1 } ?: return

        if (position != lastCenteredPosition) {
            // While tracking, each new center item becomes currentPosition and is reported to the
            // listener. DEFAULT items get a 50 ms vibration at the default amplitude, and other
            // types get a key haptic.
            if (isScrollTracking) {
                setupConfigsForPosition(position)
                this.currentPosition = position
                listenerAdapter?.onPositionSelected(position)
                listenerAdapter?.getItemType(position)?.let { type ->
                    when (type) {
                        ItemType.DEFAULT -> {
                            val vibrator =
                                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                            vibrator?.vibrate(
                                VibrationEffect.createOneShot(50, -1)
                            )
                        }
                        else -> performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    }
                }
            } else if (position == this.currentPosition) {
                isScrollTracking = true
                post {
                    setPosition(currentPosition)
                }
            }

            // The buttons skip the extra items. With 52 adapter items, previous is enabled from 2
            // up and next below 50.
            binding.previousButton.isEnabled = position > 1
            binding.nextButton.isEnabled = stickAdapter?.let { adapter ->
                (if (adapter.itemsCount > 0) adapter.itemsCount - 2 else 0) > position
            } ?: false

            // Updated only after a change is handled, so repeated scroll callbacks on the same
            // item do nothing.
            lastCenteredPosition = position
        }
    }

    enum class ItemType {
        DEFAULT, REGULAR, BLOCKED,
    }
}
