/*
 * Shows pages of songs as rows and lets the user add a tapped song to the playlist this adapter
 * holds. Each row's click handler first checks the network, then records the song id in the view
 * model's selection and publishes it, and only then calls the playlist repository. If that call
 * throws, the selection is rolled back and the handler returns false; otherwise it returns true.
 * Binding draws a row as added when the adapter's selectedTaskIds holds its id or its playlistsIds
 * contain this playlist's id, and as addable otherwise.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import app.accessibility.AccessibilityDelegateAdapter
import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.Playlist
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.paging.PagedListAdapter

class AddSongToPlaylistAdapter(
    val playlist: Playlist,
    private val taskHandler: AddSongToPlaylistFragmentHolder
) : PagedListAdapter<SongItem, SongItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Ids of songs added in this session. The view holder adds an id after its click handler
     * returns true, and binding reads this set. Insertion order is kept and duplicate ids are
     * ignored.
     */
    internal val selectedTaskIds = LinkedHashSet<String>()

    companion object {
        val DIFF_CALLBACK = EffectItemDiffCallback<SongItem>(9)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongItemViewHolder {
        val view = parent.inflateView(R.layout.song_item, false)
        // The lambda's Boolean tells the holder whether the add went through; false leaves the row
        // addable.
        return SongItemViewHolder(this, view) { songItem ->
            val viewModel = taskHandler.fragment.viewModel
            val error = viewModel.mutableError
            // With no network, a ConnectivityError is posted to the view model's error and nothing
            // is recorded or sent.
            if (!PermissionHelper.isNetworkAvailable()) {
                error.value = ConnectivityError()
                false
            } else {
                // The id is recorded and the selection published before the repository call, so
                // the row shows as added while that call runs.
                val selectedIds = viewModel.selectedTaskIds
                selectedIds.add(songItem.id)
                viewModel.mutableSelectedTasks.value = selectedIds
                try {
                    viewModel.playlistRepository.addTaskToPlaylistAsync(viewModel.playlist.id, songItem.id)
                } catch (e: Exception) {
                    // Only connectivity failures reach the error LiveData. Every failure is
                    // logged, its id is removed, and the smaller set is republished so observers
                    // draw the row as addable again.
                    if (e is ConnectivityError) {
                        error.value = e
                    }
                    AnalyticsUtils.logException("getInstance(...)", e)
                    selectedIds.remove(songItem.id)
                    viewModel.mutableSelectedTasks.value = selectedIds
                    return@SongItemViewHolder false
                }
                // hasChanges is set only after the repository call returned without throwing.
                viewModel.hasChanges = true
                true
            }
        }
    }

    override fun onBindViewHolder(holder: SongItemViewHolder, position: Int) {
        // getItem also tells the paged list which position was read, so it loads around it.
        getItem(position)?.let {
            holder.songItem = it
            val binding = holder.binding
            val title = binding.title as ScalaUITextView
            val isActivated = true
            title.isActivated = isActivated
            title.text = it.name
            val adapter = holder.adapter
            val selected = adapter.selectedTaskIds.contains(it.id)
            val icon = binding.icon as AppCompatImageView
            val itemView = holder.itemView
            // A song counts as added if it was tapped in this session or its playlistsIds already
            // include this playlist. For example, playlistsIds ["p1"] with playlist id "p1" draws
            // the check icon.
            if (selected || it.playlistsIds.contains(adapter.playlist.id)) {
                itemView.isClickable = false
                title.isActivated = false
                title.text = it.name
                icon.setImageResource(ai.moises.R.drawable.ic_check_icon)
                // Added rows drop their accessibility delegate, in line with their not being
                // clickable.
                itemView.setAccessibilityDelegate(null)
            } else {
                itemView.isClickable = true
                title.isActivated = isActivated
                title.text = it.name
                icon.setImageResource(ai.moises.R.drawable.ic_sync_playlist_icon)
                ViewCompat.setAccessibilityDelegate(itemView, AccessibilityDelegateAdapter(holder, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_SONG_ITEM_VIEW_HOLDER))
            }
        }
    }
}
