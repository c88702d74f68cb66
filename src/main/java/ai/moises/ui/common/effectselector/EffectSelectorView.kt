package ai.moises.ui.common.effectselector

import ai.moises.R
import ai.moises.extension.animatorDurationScale
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.DisableLinearLayoutManager
import ai.moises.ui.common.mixersongsections.adapter.CenterSnapHelper
import viewutil.ViewFinder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView

import ai.moises.databinding.EffectSelectorBinding

import kotlin.math.roundToInt

/**
 * A scroller for effects.
 *
 * This view displays a list of effects to be selected, keeps the centered effect selected
 * and shows its title.
 */
class EffectSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs, 0) {

    // Notified with the position of the effect chosen by the user
    val listeners: MutableList<SelectionListener> = mutableListOf()
    val binding: EffectSelectorBinding
    val recyclerView: RecyclerView get() = binding.effectsList
    // Position being scrolled to; center changes are ignored until it is reached
    private var pendingPosition: Int? = null
    private var selectedView: View? = null

    init {
        // Attach layout
        LayoutInflater.from(context).inflate(R.layout.effect_selector, this)
        // Holds the ID of the first view not found, so the exception names the view that is
        // actually absent.
        var missingId = R.id.effects_list
        val effectsList = ViewFinder.findChildViewById(R.id.effects_list, this) as RecyclerView?
        val title = if (effectsList != null) {
            // The title is looked up only once the list is found.
            missingId = R.id.title
            ViewFinder.findChildViewById(R.id.title, this) as ScalaUITextView?
        } else {
            null
        }
        if (effectsList == null || title == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = EffectSelectorBinding(this, effectsList, title)
        isHapticFeedbackEnabled = true
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // Pad the list so that its items can reach its center
        if (isLaidOut && !isLayoutRequested) {
            val spacing = effectsList.resources.getDimensionPixelSize(R.dimen.margin_12)
            // Side padding lets the first and last items reach the center. For example, a width of
            // 400 px with margins of 24 and 16 gives (400 - 24 - 16) / 2 = 180 px on each side.
            val paddingHorizontal = ((effectsList.measuredWidth - spacing - effectsList.resources.getDimensionPixelSize(R.dimen.margin_8)) / 2f).roundToInt()
            effectsList.setPadding(
                paddingHorizontal,
                effectsList.paddingTop,
                paddingHorizontal,
                effectsList.paddingBottom
            )
        } else {
            // The list has no measured width until layout, so the padding waits for it.
            doOnNextLayout {
                val spacing = effectsList.resources.getDimensionPixelSize(R.dimen.margin_12)
                val paddingHorizontal = ((effectsList.measuredWidth - spacing - effectsList.resources.getDimensionPixelSize(R.dimen.margin_8)) / 2f).roundToInt()
                effectsList.setPadding(
                    paddingHorizontal,
                    effectsList.paddingTop,
                    paddingHorizontal,
                    effectsList.paddingBottom
                )
            }
        }
        // Create adapter
        val adapter = EffectSelectorAdapter { position ->
            if (binding.effectsList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Clicks are ignored while the list is moving. Posting runs the scroll after the
                // current touch event ends.
                post { scrollToPositionAndNotify(position) }
            }
        }
        // Initialize the recycler view
        effectsList.apply {
            this.adapter = adapter
            setHasFixedSize(true)
            CenterSnapHelper(1).attachToRecyclerView(this)
            itemAnimator = null
            layoutManager = DisableLinearLayoutManager(context)
            /**
             * Keeps track of the recycler view's scroll state to determine the centered element.
             */
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // No view is under the center when it falls between items; the current
                    // selection is then kept.
                    setCenterView(centerView ?: return)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setCenterView(centerView ?: return)
                        // A settled scroll, a swipe's too, picks the selected effect for the listeners.
                        listeners.forEach { it.onSelected(recyclerView.getChildAdapterPosition(selectedView ?: return)) }
                    }
                }
            })
            // Follows the system animator scale: at 0.5 a fling takes 3000 ms, and at 0 it is
            // instant.
            val ms = (FLINGING_SCROLL_DURATION_MS * this@EffectSelectorView.context.animatorDurationScale).roundToInt()
            onFlingListener = SelectorFlingListener(ms, this@EffectSelectorView, 0)
        }
    }

    /**
     * Retrieves the view located at the center of the effects list.
     */
    private val centerView: View?
        get() = with(binding.effectsList) {
            findChildViewUnder(width / 2f, height / 2f)
        }

    private fun setCenterView(centerView: View) {
        val list = binding.effectsList
        val position = list.getChildAdapterPosition(centerView)
        // During a requested scroll, the items passing the center are not selected, so they
        // neither flash nor vibrate.
        if (pendingPosition != null && pendingPosition != position) {
            return
        }
        if (selectedView != centerView) {
            selectedView?.isSelected = false
            centerView.isSelected = true
            selectedView = centerView
            // Haptic feedback is only for centering by the user, not for requested scrolls.
            if (pendingPosition == null) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            setupTitle(position)
        }
        // Cleared once the target is centered, which ends the suppression above.
        pendingPosition = null
    }

    /**
     * With any other layout manager this reads as true and writes are dropped.
     */
    private var isScrollEnabled: Boolean
        get() = (binding.effectsList.layoutManager as? DisableLinearLayoutManager)?.canScroll ?: true
        set(value) {
            (binding.effectsList.layoutManager as? DisableLinearLayoutManager)?.canScroll = value
        }

    /**
     * Updates the text view with the title of the item at the provided position.
     *
     * @param position The position of the new centered view in the recycler view.
     */
    private fun setupTitle(position: Int) {
        val adapter = binding.effectsList.adapter as? EffectSelectorAdapter
        // Get the effect item and update the title
        val title = adapter?.differ?.currentList?.getOrNull(position)

        title?.let {
            binding.title.text = it.title
        }
    }

    /**
     * Notifies the listeners and scrolls the recycler view to a specific position.
     *
     * @param position The position to scroll the recycler view's content to.
     */
    private fun scrollToPositionAndNotify(position: Int) {
        // Listeners are notified before the scroll starts, even if it never reaches the target.
        listeners.forEach { it.onSelected(position) }
        // Re-enabled so the smooth scroll below can move the list.
        isScrollEnabled = true
        pendingPosition = position
        binding.effectsList.smoothScrollToPosition(position)
    }

    /**
     * Populates [EffectSelectorView] with [EffectItem]s.
     */
    fun setItems(items: List<EffectItem>) {
        if (isAttachedToWindow) {
            (binding.effectsList.adapter as? EffectSelectorAdapter)?.differ?.submitList(items)
            // Set before the jump so the centers passed on the way are ignored.
            pendingPosition = INITIAL_POSITION
            binding.effectsList.scrollToPosition(INITIAL_POSITION)
            if (binding.effectsList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                post { scrollToPositionAndNotify(INITIAL_POSITION) }
            }
        } else {
            // Items are applied only once attached; the call repeats a single time on attach.
            doOnAttach { setItems(items) }
        }
    }

    companion object {
        private const val INITIAL_POSITION = 0
        private const val FLINGING_SCROLL_DURATION_MS = 6000
    }
}
