/*
 * Supplies at most one row, an edit button, and only while isEditEnabled is set. Both flags are
 * read directly by the count and the bind, so callers must notify the adapter after changing
 * either one.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.R
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.button.section.ScalaUISectionEditButton
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
class SongSectionsEditAdapter(
    private val onClickEdit: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isEditEnabled = false
    /**
     * Sets whether the button is enabled; when it is false, the overlay also forwards taps to
     * onClickEdit, so a disabled button still opens editing.
     */
    var isEditButtonEnabled = false

    /**
     * There is at most one item, the edit button, and only while isEditEnabled is true.
     */
    override fun getItemCount() = when {
        isEditEnabled -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SongSectionsEditViewHolder(
            adapter = this,
            itemView = parent.inflateView(R.layout.item_edit_song_section, attachToRoot = false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SongSectionsEditViewHolder).apply {
            binding.button.apply {
                setOnClickListener {
                    onClickEdit()
                }
                setEnabled(isEditButtonEnabled)
                setupAccessibilityEditButton(this)
            }
            binding.overlay.takeIf {
                !isEditButtonEnabled
            }?.setOnClickListener {  // overlay only gets a listener while editing is disabled
                onClickEdit()
            }
        }
    }
}
