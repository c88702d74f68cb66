/*
 * Adapter for the wheel's stick list, where the first and last positions are zero-size edge views
 * and the positions between them are sticks inflated from the playlist_item layout. Stick colors
 * and circle visibility come from per-position callbacks read at bind time. The activated state
 * comes from two callbacks that take no position and is applied after a view attaches. itemsCount
 * alone decides both the item count and which positions are edges.
 */
package ai.moises.ui.common.wheelselector

import ai.moises.R
import android.content.res.ColorStateList
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import ai.moises.extension.inflateView
import androidx.recyclerview.widget.RecyclerView

internal class StickAdapter(
    val getActiveColor: (position: Int) -> ColorStateList?,
    val getEnabledColor: (position: Int) -> ColorStateList?,
    val getDisabledColor: (position: Int) -> ColorStateList?,
    val getCircleVisible: (position: Int) -> Boolean,
    val getIsSelectionEnabled: () -> Boolean,
    val getHasChanges: () -> Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Includes both edge slots: with 5, positions 0 and 4 are edges and 1 through 3 are sticks.
     */
    var itemsCount = 0

    override fun getItemCount(): Int = itemsCount

    override fun getItemViewType(position: Int): Int {
        // When itemsCount is 1, position 0 matches both tests, so the only item is an edge.
        return if (position == 0 || position == itemsCount - 1) {
            ItemType.Edge.ordinal
        } else ItemType.Stick.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ItemType.Stick.ordinal) {
            StickViewHolder(this, parent.inflateView(R.layout.playlist_item, false))
        } else EdgeViewHolder(
            view = View(parent.context).apply {
                // Zero width and height mean the edge slot takes no room in the list.
                layoutParams = ViewGroup.LayoutParams(0, 0)
            }
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? StickViewHolder)?.also {
            // Reads bindingAdapterPosition rather than the position argument; the same active tint
            // also colors the circle below.
            val backgroundTint = it.adapter.getActiveColor(it.bindingAdapterPosition)

            (it.binding.stickView.background as? LayerDrawable)?.also { layer ->
                (0 until layer.numberOfLayers).forEach { index ->
                    when (layer.getId(index)) {
                        // Layers are matched by id rather than by index, and layers with any other
                        // id are left untouched.
                        R.id.activeStick -> {
                            (layer.getDrawable(index) as? GradientDrawable)?.color =
                                backgroundTint
                        }

                        // The stroke layer is a drawable container: its first child gets the
                        // enabled color and every later child gets the disabled color.
                        R.id.stroke -> {
                            ((layer.getDrawable(index) as? DrawableContainer)
                                ?.constantState as? DrawableContainer.DrawableContainerState)
                                ?.also { state ->
                                    (0 until state.childCount).forEach { childIndex ->
                                        (state.getChild(childIndex) as? GradientDrawable)
                                            ?.also { drawable ->
                                                drawable.color = if (childIndex == 0) {
                                                    it.adapter.getEnabledColor
                                                        .invoke(it.bindingAdapterPosition)
                                                } else it.adapter.getDisabledColor
                                                    .invoke(it.bindingAdapterPosition)
                                            }
                                    }
                                }
                        }
                    }
                }
            }

            it.binding.circleView.also { view ->
                view.visibility =
                    if (it.adapter.getCircleVisible.invoke(it.bindingAdapterPosition)) {
                        // INVISIBLE rather than GONE keeps the circle's space, so the stick's
                        // layout does not shift.
                        View.VISIBLE
                    } else View.INVISIBLE

                (view.background as? GradientDrawable)?.also { drawable ->
                    drawable.color = backgroundTint
                }
            }
        }
    }

    /**
     * The activated flag is set in a posted runnable, not during attach itself; a stick is
     * activated only when selection is enabled and there are changes.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? StickViewHolder)?.also {
            it.itemView.also { view ->
                view.post { view.isActivated = getIsSelectionEnabled() && getHasChanges() }
            }
        }
    }

    /**
     * The posted ViewActionRunnable of type 0 clears isActivated once the view detaches.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? StickViewHolder)?.also {
            it.itemView.also { view -> view.post(ViewActionRunnable(0, view)) }
        }
    }

    internal enum class ItemType {
        Edge,
        Stick
    }
}
