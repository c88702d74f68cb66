/*
 * Binds carousel items to two kinds of row: TextItem entries become scaled text views, and every
 * other item becomes a lock icon row. The view type comes from the item's class and selects the
 * holder built in onCreateViewHolder. onBindViewHolder then applies text, typeface, colour and
 * scale, or a style for the lock icon. Only the item at selectedPosition is drawn at full scale.
 */
package ai.moises.ui.common.textcarousel

import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ChordLevelItemBinding
import androidx.recyclerview.widget.ListAdapter
import app.accessibility.AttributeApplier
class TextCarouselAdapter(
    private val regularTextColor: ColorStateList,
    private val onTextClicked: (Int) -> Unit,
    private val onLockClicked: () -> Unit,
    titleScalingFactor: Float
) : ListAdapter<TextCarouselItem, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    /**
     * For example, a titleScalingFactor of 0.2 gives unselected items a scale of 0.8.
     */
    val unselectedScale = NORMAL_SCALE - titleScalingFactor

    /**
     * While this stays NO_POSITION, no bound item matches, so every text item is drawn at the
     * unselected scale.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Null leaves the text view's own typeface in place.
     */
    var typeface: Typeface? = null

    /**
     * Ids are positions, so an id follows the slot and not the item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a TextItem is given the lock view type.
        val type = if (getItem(position) is TextItem) {
            TextItemAdapter.Item.Text
        } else {
            TextItemAdapter.Item.Lock
        }
        return type.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == TextItemAdapter.Item.Text.ordinal) {
        TextViewHolder(
            this, parent.inflateView(2131558755, attachToRoot = false),
            onTextClicked
        )
    } else {
        val view = LayoutInflater.from(parent.context).inflate(2131558756, parent, false)
        // Binding fails fast with a NullPointerException that names the resource if the inflated
        // lock layout lacks the icon view.
        val lockView = viewutil.ViewFinder.findChildViewById(2131363073, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363073)
            )
        LockViewHolder(
            ChordLevelItemBinding(18, view as FrameLayout, lockView),
            onLockClicked
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is TextViewHolder -> {
                // If the item at this position does not match the holder's type, binding is
                // skipped and the view keeps its old content.
                val item = getItem(position) as? TextItem ?: return
                val textView = holder.itemView as ScalaUITextView

                textView.apply {
                    // The scale is compared by binding position, so changing selectedPosition only
                    // takes effect on items that are bound again.
                    val scaleVal =
                        if (holder.bindingAdapterPosition != holder.adapter.selectedPosition) {
                            holder.adapter.unselectedScale
                        } else {
                            NORMAL_SCALE
                        }

                    text = item.text
                    scaleX = scaleVal
                    scaleY = scaleVal

                    holder.adapter.typeface?.let { typeface = it }
                    setTextColor(holder.adapter.regularTextColor)
                }

            }

            is LockViewHolder -> {
                val item = getItem(position) as? LockItem ?: return
                // The lock item's value is the style of its lock icon.
                AttributeApplier(holder.itemView.findViewById<AppCompatImageView>(2131363073)!!)
                    .applyStyle(item.value)
            }
        }
    }

    companion object {
        private const val NORMAL_SCALE = 1.0F

        /**
         * Shared diff callback that ListAdapter uses to compare old and new lists when submitted.
         */
        val ITEM_CALLBACK = EffectItemDiffCallback<TextCarouselItem>(2)
    }
}
