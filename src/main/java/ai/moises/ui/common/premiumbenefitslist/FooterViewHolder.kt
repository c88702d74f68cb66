/*
 * Footer row holder whose only setup is a debounced click listener on the whole view, which is
 * given this holder.
 */
package ai.moises.ui.common.premiumbenefitslist

import android.view.View

import app.ui.click.DebouncedClickListener

import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(view: View, val onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener(DebouncedClickListener(17, view, this))
    }
}
