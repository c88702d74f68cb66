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
import androidx.core.view.c0
import l5.b_2
import androidx.paging.PagedList
import l5.m_2
import androidx.recyclerview.widget.RecyclerView

class AddSongToPlaylistAdapter(
    val playlist: Playlist,
    private val taskHandler: SongItemClickHandler
) : RecyclerView.Adapter<SongItemViewHolder>() {

    internal var pagedList: PagedList<SongItem>? = null

    init {
        // The list listener is registered on its own differ instance
        b_2<SongItem>(this).c.add(m_2(this))
    }

    internal val differ = b_2<SongItem>(this)
    internal val listChangeCallback = ListChangeCallback(this, 0)
    internal val selectedTaskIds = LinkedHashSet<String>()

    companion object {
        val DIFF_CALLBACK = EffectItemDiffCallback(9)
    }

    /**
     * Each row's click handler returns false and leaves the selection untouched when there is no
     * network, so nothing is marked as added offline.
     */
    override fun o(parent: ViewGroup, viewType: Int): SongItemViewHolder {
        val view = parent.inflateView(R.layout.playlist_item, false)
        return SongItemViewHolder(this, view) { songItem ->
            val viewModel = taskHandler.fragment.viewModel
            val error = viewModel.mutableError
            if (!PermissionHelper.isNetworkAvailable()) {
                error.i(ConnectivityError())
                false
            } else {
                // The id is recorded and the selection published before the repository call, so
                // the row shows as added even if that call then throws.
                val selectedIds = viewModel.selectedTaskIds
                selectedIds.add(songItem.id)
                viewModel.mutableSelectedTasks.i(selectedIds)
                try {
                    viewModel.playlistRepository.addTask(viewModel.playlist.id, songItem.id)
                } catch (e: Exception) {
                    if (e is ConnectivityError) {
                        error.i(e)
                    }
                    AnalyticsUtils.logException("getInstance(...)", e)
                }
                viewModel.hasChanges = true
                true
            }
        }
    }

    override fun m(holder: SongItemViewHolder, position: Int) {
        val currentList = differ.e
        // With no current list the snapshot is read instead; if that is absent too there is
        // nothing to index, so the lookup throws.
        val item = if (currentList == null) {
            val snapshot = differ.f
                ?: throw IndexOutOfBoundsException("Item count is zero, getItem() call is invalid")
            snapshot.get(position)
        } else {
            currentList.o(position)
            currentList.get(position)
        }
        item?.let {
            holder.songItem = it
            val binding = holder.binding
            val title = binding.title as ScalaUITextView
            val isActivated = true
            title.isActivated = isActivated
            title.text = it.name
            val adapter = holder.adapter
            val selected = adapter.selectedTaskIds.contains(it.id)
            val icon = binding.icon as AppCompatImageView
            val itemView = holder.a
            // A song already in this playlist, or selected in this session, gets a check icon,
            // stops being clickable and loses its accessibility delegate, so it is not offered
            // again.
            if (selected || it.playlistsIds.contains(adapter.playlist.id)) {
                itemView.isClickable = false
                title.isActivated = false
                title.text = it.name
                icon.setImageResource(ai.moises.R.drawable.ic_check_icon)
                itemView.setAccessibilityDelegate(null)
            } else {
                itemView.isClickable = true
                title.isActivated = isActivated
                title.text = it.name
                icon.setImageResource(ai.moises.R.drawable.ic_sync_playlist_icon)
                c0.l(itemView, AccessibilityDelegateAdapter(holder, 9))
            }
        }
    }

    /**
     * The count comes from the differ, so it always matches the list the differ holds.
     */
    override fun c(): Int {
        return differ.a()
    }
}
