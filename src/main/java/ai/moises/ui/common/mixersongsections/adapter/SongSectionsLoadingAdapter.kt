/*
 * Shows a fixed set of eight placeholder rows while sections load; each row inflates the loading
 * section layout, and binding puts no data into it.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.R
import ai.moises.extension.inflateView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
class SongSectionsLoadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val placeholderCount: Int = 8

    override fun getItemCount(): Int = placeholderCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only checks the holder type, so a holder of any other class throws ClassCastException.
        holder as LoadingViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflateView(R.layout.item_mixer_loading_song_section, false)
        return LoadingViewHolder(itemView)
    }
}

/** Holds one placeholder row shown while the sections load. */
class LoadingViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)
