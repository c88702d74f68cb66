/*
 * Shows a mixed list of header rows and separation-option rows, diffed by EffectItemDiffCallback.
 * Headers bind two text resources. Option rows bind title, description, blocked, available,
 * enabled and HiFi flags from the item, plus a highlight driven by selectedPosition. A tap on an
 * option rebinds that row and passes its item to onItemClicked. setSelectedPosition moves the
 * highlight by rebinding both the old and the new row.
 */
package ai.moises.ui.selecttracks

import ai.moises.R
import ai.moises.data.model.SeparationOptionItem
import ai.moises.domain.interactor.gettaskiteminteractor.TaskItemResourceIds
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class SelectTracksAdapter(
    internal val onItemClicked: (selectedTracksItem: SeparationOptionItem.SeparationTracksItem) -> Unit,
    private val isNewPaywallEnabled: Boolean
) : ListAdapter<SeparationOptionItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Index of the highlighted option row, or null when none is highlighted. setSelectedPosition
     * only stores values in 0 until itemCount.
     */
    private var selectedPosition: Int? = null

    private enum class ItemType {
        Header,
        Option
    }

    /**
     * The view type is the enum ordinal: 0 for a header and 1 for an option. onCreateViewHolder
     * treats every type other than Header as an option.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SeparationOptionItem.SeparationHeaderItem -> ItemType.Header.ordinal
            is SeparationOptionItem.SeparationTracksItem -> ItemType.Option.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the holder class. The safe casts below leave the row untouched if the
        // item at that position has another type.
        when (holder) {
            is SeparationOptionViewHolder -> {
                val item = getItem(position) as? SeparationOptionItem.SeparationHeaderItem
                item?.let {
                    holder.binding.subtitleView.setText(it.titleRes)
                    holder.binding.titleView.setText(it.descriptionRes)
                }
            }

            is SeparationTracksViewHolder -> {
                val item = getItem(position) as? SeparationOptionItem.SeparationTracksItem
                item?.let {
                    val isFirstItem = position == 0
                    // Only the row at position 0 takes focus by default.
                    holder.root.isFocusedByDefault = isFirstItem
                    // With a null title this whole block is skipped. The row then keeps the text
                    // and flags it last showed, and only the selection state below is applied.
                    it.title?.let { titleRes ->
                        val title = holder.binding.root.context.getString(titleRes)

                        // Uses the explicit description resource first, then the entry of
                        // TaskItemResourceIds.resourceIds at index tracksSize, then an empty
                        // string. For example, tracksSize 4 picks entry 4, and an index past the
                        // list's end gives "".
                        val description = it.description?.let { descriptionRes ->
                            holder.binding.root.context.getString(descriptionRes)
                        } ?: TaskItemResourceIds.resourceIds.getOrNull(
                            index = it.tracksSize
                        )?.let { specificResourceId ->
                            "${holder.binding.root.context.getString(specificResourceId)}"
                        }.orEmpty()

                        // An item with no separation type counts as not HiFi.
                        val isHiFi = it.taskSeparationType?.isHiFi() ?: false

                        // The new-paywall look applies only when the adapter-wide flag is on and
                        // this item is blocked.
                        val isAvailableToShow = isNewPaywallEnabled && it.isBlocked

                        holder.binding.optionRoot.apply {
                            setIsNewPaywallOnMobile(isAvailableToShow)
                            setTitle(title)
                            setDescription(description)
                            setIsBlocked(it.isBlocked)
                            setIsAvailable(it.isAvailable)
                            // Blocked rows skip setEnabled, so they keep whatever enabled state
                            // the view already had.
                            if (!it.isBlocked) {
                                setEnabled(it.isEnabled)
                            }
                            setIsHiFi(isHiFi)
                        }
                    }
                    // A row is selected only when a selection exists and equals this row's
                    // position.
                    val stemIsSelected = selectedPosition.let { selected ->
                        selected != null && position == selected
                    }

                    holder.binding.optionRoot.also { selectTracks ->
                        selectTracks.setIsSelected(stemIsSelected)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.Header.ordinal -> {
                SeparationOptionViewHolder(
                    parent.inflateView(R.layout.separation_option_item, false)
                )
            }

            else -> {
                SeparationTracksViewHolder(
                    parent.inflateView(R.layout.select_tracks_item, false),
                    onItemClicked = { position ->
                        if (position != RecyclerView.NO_POSITION) {
                            // Clicks come only from option holders, so the item here is taken to
                            // be a tracks item. The NO_POSITION guard drops taps while the holder
                            // has no adapter position.
                            val item = getItem(position) as SeparationOptionItem.SeparationTracksItem
                            // Rebinds the tapped row before the callback runs.
                            notifyItemChanged(position)
                            onItemClicked(item)
                        }
                    }
                )
            }
        }
    }

    /**
     * Null clears the highlight and rebinds the previously highlighted row. An out-of-range value
     * is ignored and keeps the current highlight. For example, with 5 items, 5 does nothing, while
     * 2 rebinds the old row and row 2.
     */
    fun setSelectedPosition(value: Int?) {
        val previousPosition = selectedPosition

        if (value == null) {
            selectedPosition = null
            if (previousPosition != null) {
                notifyItemChanged(previousPosition)
            }
        } else {
            val position = value

            if (position in 0 until itemCount) {
                selectedPosition = position
                if (previousPosition != null) {
                    notifyItemChanged(previousPosition)
                }
                notifyItemChanged(position)
            }
        }
    }

    private companion object {
        val DIFF_CALLBACK = EffectItemDiffCallback<SeparationOptionItem>(13)
    }

}
