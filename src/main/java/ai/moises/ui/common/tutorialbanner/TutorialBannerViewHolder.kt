/*
 * Holds one banner page's view and binds it to the playlist item layout for the adapter's title
 * and description.
 */
package ai.moises.ui.common.tutorialbanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.PlaylistItemBinding

class TutorialBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: PlaylistItemBinding = PlaylistItemBinding.bind(view)
}
