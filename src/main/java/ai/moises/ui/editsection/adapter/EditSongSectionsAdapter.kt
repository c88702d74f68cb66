/*
 * Shows song sections in a list, with a placeholder row for id -1 and an editable text field for
 * every other id. Editable rows show the localized label and the time range, and each label edit
 * goes to updateSection through the holder's watcher. Info-icon taps and focus loss are reported
 * through the constructor callbacks. Items arrive through the ListAdapter list and are compared by
 * the shared diff callback.
 */
package ai.moises.ui.editsection.adapter

import ai.moises.R
import ai.moises.extension.formatSignedMinutesSeconds
import ai.moises.extension.inflateView
import ai.moises.ui.common.SectionLabels
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

/**
 * @param updateSection is a callback to update the section information on other part of the app.
 * @param onInfoIconClicked is a callback invoked with the section whose info icon was clicked.
 */
class EditSongSectionsAdapter(
    val updateSection: (EditSectionItem) -> Unit,
    val onInfoIconClicked: (EditSectionItem) -> Unit = {},
    val onBlockSectionClicked: () -> Unit = {},
    val onSectionFocusRemoved: () -> Unit = {}
) : ListAdapter<EditSectionItem, RecyclerView.ViewHolder>(diff) {

    // The ordinals of these entries are the view-type ints that getItemViewType returns and
    // onCreateViewHolder tests.
    private enum class ItemType {
        Regular,
        Blocked
    }

    companion object {
        val diff = EffectItemDiffCallback<EditSectionItem>(4)

        /**
         * Joins the signed minute-second strings for start and end with a dash; both row types use
         * it as their label line.
         */
        private fun formatTimeRange(item: EditSectionItem): String {
            val formattedStartTime = formatSignedMinutesSeconds(item.startTime)
            val formattedEndTime = formatSignedMinutesSeconds(item.endTime)
            return "$formattedStartTime - $formattedEndTime"
        }
    }

    override fun getItemViewType(position: Int): Int {
        val customSectionItem = getItem(position)
        // The -1 id marks the placeholder: an item with id -1 yields Blocked's ordinal 1, and any
        // other id yields Regular's 0.
        return if (customSectionItem.id == -1L) {
            ItemType.Blocked.ordinal
        } else {
            ItemType.Regular.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EditSectionViewHolder -> {
                val item = getItem(position)
                (holder.binding.second as TextFieldView).apply {
                    setSelectAllOnFocus(true)
                    // Assigned before the watcher is attached, so the watcher reads this item.
                    holder.sectionItem = item

                    /* set section information such as
                    * time range, label and focus changes */
                    setLabelText(formatTimeRange(item))
                    setKeyboardActionDone { showKeyboard() }
                    (binding.textFieldInput as TextInputEditText).removeTextChangedListener(holder.textWatcher)
                    setText(SectionLabels.localizeSection(context, item.label))
                    binding.textFieldInput.apply {
                        // Removing before adding keeps exactly one copy of the watcher attached,
                        // however often this holder is rebound.
                        removeTextChangedListener(holder.textWatcher)
                        addTextChangedListener(holder.textWatcher)
                    }
                    // A new focus listener on each bind captures this item, so focus handling
                    // reads this row's editModeEnable.
                    setOnTextFocusChangeListener(
                            SectionFocusListener(
                                    this, 
                                    holder, 
                                    holder.adapter,
                                    item
                            )
                    )
                    setEndIconOnClickListener {
                        showKeyboard()
                        holder.adapter.onInfoIconClicked(item)
                    }

                    /* set the click listener, or request focus when
                    * the section is in edit mode */
                    if (!item.editModeEnable) {
                        // Outside edit mode the tap listener is attached here, and the focus
                        // listener attaches it again whenever focus is lost.
                        setOnClickListener(holder.clickListener)
                    } else {
                        // In edit mode the input is focused directly; when focus is gained, the
                        // focus listener's edit-mode branch runs.
                        binding.textFieldInput.requestFocus()
                    }
                }
            }
            is BlockedSectionViewHolder -> {
                val item = getItem(position)
                (holder.binding.second as TextFieldView).apply {
                    setLabelText(formatTimeRange(item))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both view types inflate the same layout; only the holder class differs, and each holder
        // configures that layout in its own way.
        return if (viewType == ItemType.Blocked.ordinal) {
            val blockedSectionBinding = parent.inflateView(R.layout.edit_section_text_field, attachToRoot = false)
            BlockedSectionViewHolder(this, blockedSectionBinding)
        } else {
            val sectionItemBinding = parent.inflateView(R.layout.edit_section_text_field, attachToRoot = false)
            EditSectionViewHolder(this, sectionItemBinding)
        }
    }
}
