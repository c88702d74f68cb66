/*
 * Builds a horizontal, center-snapping text carousel. It inflates a layout holding a RecyclerView,
 * reads the XML attributes, then wires a HighlightTextCarouselLayoutManager, a TextCarouselAdapter
 * and the scroll, touch and fling listeners. The attributes are read first because both the layout
 * manager and the adapter take scaleAmount, which comes from the min and max text sizes. Item
 * clicks and locked-item clicks go through textCarouselListener, cast to ChordsView. setItems
 * records the item under the centre as the adapter's selection before it submits the new list.
 */
package ai.moises.ui.common.textcarousel

import ai.moises.R
import ai.moises.data.dao.MultiTypeHolder
import ai.moises.extension.animatorDurationScale
import ai.moises.extension.colorStateList
import ai.moises.ui.basebottomsheetdialog.BottomSheetTouchListener
import ai.moises.ui.common.chords.ChordsView
import ai.moises.ui.common.effectselector.SelectorFlingListener
import ai.moises.ui.common.mixersongsections.adapter.CenterSnapHelper
import ai.moises.ui.mixer.MixerChordsListener
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import rounding.RoundingUtils
import viewutil.ViewFinder

class TextCarousel(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: MultiTypeHolder
    /**
     * This reads the binding's second slot, which holds the recycler stored in init.
     */
    val recyclerView: RecyclerView get() = binding.second as RecyclerView

    // CustomView Properties
    private var textColor: ColorStateList = colorStateList(Color.WHITE)
    private var highlightTextColor: ColorStateList = colorStateList(Color.WHITE)
    private var lockTintList: ColorStateList = colorStateList(Color.WHITE)
    /**
     * Both text sizes start from dimens; setupAttributes may replace either one from XML.
     */
    private var minTextSize: Float = resources.getDimension(R.dimen.text_carousel_min_text_size)
    private var maxTextSize: Float = resources.getDimension(R.dimen.text_carousel_max_text_size)
    private var defaultTextColor: Int = ResourcesCompat.getColor(resources, R.color.colorOnSurface, null)
    var centerAligned: Boolean = true

    // ViewBinding
    private lateinit var textsAdapter: TextCarouselAdapter
    init {
        val inflater = LayoutInflater.from(context)

        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a child of this view.
        val textCarousel = inflater.inflate(R.layout.component_text_carousel, this, false)
        addView(textCarousel)

        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, textCarousel) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: " + textCarousel.resources.getResourceName(R.id.recyclerView))
        }
        binding = MultiTypeHolder(17, textCarousel as ConstraintLayout, recyclerView)

        // Without attrs, the default colours and sizes above stay as they are.
        if (attrs != null) {
            setupAttributes(attrs)
        }

        // This uses half the system display width, not this view's width. A 1080-pixel-wide
        // display gives 540 pixels of padding on each side.
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels / 2f
        val horizontalPadding = RoundingUtils.roundToInt(displayWidth)

        // The manager is built after setupAttributes, so scaleAmount reflects the XML text sizes.
        recyclerView.layoutManager =
            HighlightTextCarouselLayoutManager(
                scaleAmount = this.scaleAmount,
            )

        textsAdapter = TextCarouselAdapter(
            highlightTextColor,
            ::onTextClicked,
            {
                // The locked-item callback reaches the fragment only when the listener is a
                // ChordsView whose chordsListener is a MixerChordsListener. A null listener or
                // chordsListener does nothing, and any other listener type throws
                // ClassCastException.
                val listener = textCarouselListener
                if (listener != null) {
                    val chordsListener = (listener as ChordsView).chordsListener
                    if (chordsListener != null) {
                        (chordsListener as MixerChordsListener).fragment.onLockedBeatsChordsClicked(false)
                    }
                }
            },
            this.scaleAmount
        ).also { adapter ->
            adapter.setHasStableIds(true)
        }

        recyclerView.adapter = textsAdapter
        recyclerView.setHasFixedSize(true)

        // SnappyRecyclerView setup
        CenterSnapHelper(1).attachToRecyclerView(recyclerView)
        // With no item animator, list updates appear without change animations.
        recyclerView.itemAnimator = null
        recyclerView.setPadding(horizontalPadding, recyclerView.paddingTop, horizontalPadding, recyclerView.paddingBottom)
        recyclerView.post(CarouselActionRunnable(recyclerView, 0))
        recyclerView.addOnScrollListener(CarouselScrollListener(this, 0))

        recyclerView.setOnTouchListener(
            BottomSheetTouchListener(this, 1)
        )

        recyclerView.addOnScrollListener(CarouselScrollListener(this, 1))

        // The fling listener is installed only when the system animator scale is above 0. A scale
        // of 1 passes 6000 and a scale of 0.5 passes 3000.
        context.animatorDurationScale.takeIf { it > 0.0f }?.let {
            recyclerView.setOnFlingListener(
                SelectorFlingListener(
                    this,
                    RoundingUtils.roundToInt(context.animatorDurationScale * 6000),
                ),
            )
        }
    }

    //region Internal
    var initialized: Boolean = false
    var selectedPosition = 0
    /**
     * Until a listener is set, item clicks and locked-item clicks do nothing.
     */
    var textCarouselListener: TextCarouselListener? = null
    //endregion

    //region Private Methods
    private val scaleAmount: Float
        get() {
            // This is the fraction by which the smallest text falls below the largest. With min 12
            // and max 16 it is (16 - 12) / 16 = 0.25. If both sizes are 0, the division gives NaN
            // and the value falls back to 0.
            val scaled = (maxTextSize - minTextSize) / maxTextSize
            return if (java.lang.Float.isNaN(scaled)) {
                0f
            } else {
                scaled
            }
        }

    private fun onTextClicked(position: Int) {
        val listener = textCarouselListener
        // A null listener ignores the click; a listener that is not a ChordsView throws
        // ClassCastException.
        if (listener != null) {
            (listener as ChordsView).onTextClick(position)
        }
    }

    /**
     * Indices follow the order of R.styleable.TextCarousel. An unset attribute keeps the
     * current value.
     */
    private fun setupAttributes(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextCarousel,
            0,
            0,
        ).apply {
            textColor = getColorStateList(1) ?: textColor
            maxTextSize = getDimension(2, maxTextSize)
            highlightTextColor = getColorStateList(4) ?: highlightTextColor
            minTextSize = getDimension(5, minTextSize)
            // Only the default colour of this state list is kept, not its per-state colours.
            defaultTextColor = getColorStateList(0)?.defaultColor ?: defaultTextColor
            lockTintList = getColorStateList(3) ?: lockTintList
        }
    }
    //endregion

    //region Public Methods
    val itemCount: Int
        get() = if (::textsAdapter.isInitialized) textsAdapter.getItemCount() else 0

    fun setItems(items: List<TextCarouselItem>) {
        val recyclerView = recyclerView
        // The selection comes from the current layout, before the new list arrives. It is
        // NO_POSITION when no child sits at the centre.
        textsAdapter.selectedPosition = findCenterItemPosition(recyclerView)
        textsAdapter.submitList(items)
    }

    /** Re-applies the scale of each item for the list's current scroll position. */
    fun updatePosition() {
        (recyclerView.layoutManager as? HighlightTextCarouselLayoutManager)?.updateItemScales()
    }

    fun setTextFont(typeface: Typeface) {
        textsAdapter.typeface = typeface
    }
    //endregion

    companion object {
        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun findCenterItemPosition(recyclerView: RecyclerView): Int {
            // This hit-tests the recycler's own midpoint; with width 1000 and height 200, it asks
            // for the child under (500, 100).
            return recyclerView.findChildViewUnder(
                recyclerView.width / 2.0f,
                recyclerView.height / 2.0f,
            )?.let {
                recyclerView.getChildAdapterPosition(it)
            } ?: RecyclerView.NO_POSITION
        }
    }
}
