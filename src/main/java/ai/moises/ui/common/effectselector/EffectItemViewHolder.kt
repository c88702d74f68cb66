/*
 * Finds the icon and indicator inside an item view, fails fast if either is absent, wraps them
 * with the root in a binding, and turns clicks into adapter-position callbacks.
 */
package ai.moises.ui.common.effectselector

import ai.moises.R
import ai.moises.databinding.ViewSelectorItemBinding
import viewutil.ViewFinder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A ViewHolder for the [EffectSelectorAdapter] class.
 *
 * This class represents an effect item in the [EffectSelectorAdapter], holds the item's views
 * and reports clicks on it.
 */
class EffectItemViewHolder(
    view: View,
    val onItemClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    val binding: ViewSelectorItemBinding

    init {
        // The reported ID moves to the indicator only after the icon is found, so the exception
        // names the first missing view.
        var missingId = R.id.icon
        val icon = ViewFinder.findChildViewById(R.id.icon, view) as AppCompatImageView?
        val indicator = if (icon != null) {
            missingId = R.id.indicator
            ViewFinder.findChildViewById<View>(R.id.indicator, view)
        } else {
            null
        }
        if (icon == null || indicator == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // This cast requires the root to be a LinearLayoutCompat; any other root throws
        // ClassCastException.
        binding = ViewSelectorItemBinding(view as LinearLayoutCompat, icon, indicator)
        view.setOnClickListener {
            val position = bindingAdapterPosition
            // Clicks while the holder is unbound or its item is being removed give NO_POSITION and
            // are dropped.
            if (position != RecyclerView.NO_POSITION) onItemClicked(position)
        }
    }
}
