/*
 * Shows a list of Playlist items as item_playlist rows and forwards taps on a row or on its more
 * button to the listener, looking the item up by adapter position. The shared diff callback lets
 * ListAdapter work out row changes when a new list is submitted. The constructor flag
 * moreButtonVisible is fixed for the adapter's lifetime, and it controls both the more button
 * container and the weight of the songs text. Each bind fills in the name, badge, song count and
 * shared label, sets the marker dot, and queues a Coil load of the logo.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.extension.StringUtils
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size

class PlaylistsAdapter(
    private val moreButtonVisible: Boolean,
    private val listener: PlaylistActionListener
) : ListAdapter<Playlist, PlaylistViewHolder>(DIFF_CALLBACK) {

    /**
     * Each holder gets two callbacks that take a position and fetch the item only at click time,
     * so a recycled holder reports whichever item it shows now.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val inflateView = parent.inflateView(R.layout.item_playlist, false)
        return PlaylistViewHolder(
            inflateView,
            { position -> getItem(position)?.let { listener.onPlaylistClicked(it) } },
            { position -> getItem(position)?.let { listener.onPlaylistMoreButtonClicked(it) } }
        )
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // Only the row at position 0 is marked focused by default and requests focus on bind,
            // and every other row has that flag cleared again.
            val isFirst = position == 0

            with(holder.binding) {
                playlistRoot.setFocusedByDefault(isFirst)
                if (isFirst) {
                    playlistRoot.requestFocus()
                }

                playlistItemMoreButtonContainer.visibility =
                    if (moreButtonVisible) View.VISIBLE else View.GONE
                playlistNameTxt.text = StringUtils.collapseWhitespace(item.name)

                playlistItemBadge.apply {
                    // The badge shows only for a positive count, and zero or less hides it.
                    if (item.notificationsCount > 0) {
                        visibility = View.VISIBLE
                        badgeValue = item.notificationsCount
                    } else {
                        visibility = View.GONE
                    }
                }

                playlistItemTotalSongs.text = StringBuilder().apply {
                    // Only a count of exactly 1 takes the singular string, so 1 gives "1 " plus
                    // text_song while 0 or 3 give the count plus text_songs.
                    val songsText = if (item.totalSongs == 1) {
                        R.string.text_song
                    } else {
                        R.string.text_songs
                    }
                    append(item.totalSongs)
                        .append(" ")
                        .append(holder.itemView.context.getString(songsText))
                    // For shared playlists a separator and the hidden_playlist text follow the
                    // count. Guests have every *word* token in it replaced by the collapsed
                    // creator name, while other users keep the word and lose only the asterisks.
                    if (item.isShared) {
                        append("  •  ").append(
                            playlistRoot.context.getString(R.string.hidden_playlist)
                                .let { sharedByText ->
                                    if (item.isGuest) {
                                        // Puts the creator's name in place of the *placeholder*
                                        "\\*\\w+\\*".toRegex()
                                            .replace(
                                                sharedByText,
                                                StringUtils.collapseWhitespace(item.creatorName)
                                            )
                                    } else {
                                        sharedByText.replace("*", "")
                                    }
                                }
                        )
                    }
                }.toString()

                playlistItemTotalSongs.run {
                    // The start drawable is set or cleared on every bind so that a recycled row
                    // cannot keep the dot from an earlier shared or global item, and the other
                    // three compound drawables stay as they were.
                    if (item.isShared || item.isGlobal) {
                        val gdDrawable =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_verified_dot)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            gdDrawable,
                            compoundDrawablesRelative[1],
                            compoundDrawablesRelative[2],
                            compoundDrawablesRelative[3]
                        )
                    } else {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            compoundDrawablesRelative[1],
                            compoundDrawablesRelative[2],
                            compoundDrawablesRelative[3]
                        )
                    }
                }

                val context = playlistIcon.context
                // The default image serves as both placeholder and error drawable, Size.ORIGINAL
                // asks for full resolution, and allowHardware(false) keeps the bitmap
                // software-backed.
                val request = ImageRequest.Builder(context)
                    .data(item.metadata?.logo)
                    .target(playlistIcon)
                    .placeholder(R.drawable.dflt_playlist_image)
                    .error(R.drawable.dflt_playlist_image)
                    .size(Size.ORIGINAL)
                    .allowHardware(false)
                    .listener(
                        onSuccess = { _, _ ->

                        },
                        onError = { imageRequest, errorResult ->

                        }
                    )
                    .build()
                // The load runs asynchronously and writes into playlistIcon when it finishes.
                context.imageLoader.enqueue(request)

                // The weight is only ever set to 0 and never restored, which holds steady because
                // moreButtonVisible never changes for a given adapter.
                if (playlistItemTotalSongs.parent is LinearLayoutCompat && !moreButtonVisible) {
                    val layoutParams =
                        playlistItemTotalSongs.layoutParams as LinearLayoutCompat.LayoutParams
                    layoutParams.weight = 0f
                    playlistItemTotalSongs.layoutParams = layoutParams
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = EffectItemDiffCallback<Playlist>(11)
    }
}
