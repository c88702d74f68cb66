/*
 * Binds the deletion reasons as single-line rows and highlights the one at selectedPosition.
 * Selection state lives here, but the fragment must notify changed rows itself.
 */
package ai.moises.ui.deleteaccounreason

import ai.moises.R
import ai.moises.data.model.DeleteAccountReason
import ai.moises.extension.inflateView

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class DeleteAccountReasonsListAdapter(
    val reasons: List<DeleteAccountReason>,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first pick; setting it does not rebind any rows on its own.
     */
    var selectedPosition: Int? = null

    override fun getItemCount(): Int = reasons.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DeleteAccountReasonViewHolder)?.also {
            reasons[position].reason.apply {
                it.binding.titleView.setText(title)
            }
            // Uses the view's selected state so the row can style itself as chosen.
            it.binding.titleView.isSelected = position == selectedPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DeleteAccountReasonViewHolder(parent.inflateView(R.layout.item_text_only, false), onItemClicked)
}
