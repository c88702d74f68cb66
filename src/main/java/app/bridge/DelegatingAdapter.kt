/*
 * Lets one class serve three roles, as a view binding, a playlist text-edit listener and an
 * image-load listener, all acting on a single untyped target. Each callback casts target to the
 * type it needs, so an instance works only with the callback matching what it was built with. kind
 * is fixed at construction and is read only by getRoot.
 */
package app.bridge

import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.playlist.editplaylist.PlaylistDetailsListener
import ai.moises.ui.playlist.playlistslist.PlaylistViewHolder

import android.view.View
import androidx.viewbinding.ViewBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat



open class DelegatingAdapter : ViewBinding, PlaylistDetailsListener, ImageRequest.Listener {
    /**
     * getRoot reads this: 15 means target is a LinearLayoutCompat, and any other value means a
     * SettingItemView.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(sharedPreferences: AppSharedPreferences) {
        kind = 19
        target = sharedPreferences
    }

    /**
     * Leaves target null, so it must be assigned before any callback runs.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * On a failed load, reapplies the holder's tint and pads the icon by imageSize on all four
     * sides; onSuccess undoes both.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        val holder = target as PlaylistViewHolder
        (holder.binding.playlistIcon as AppCompatImageView).apply {
            imageTintList = holder.tintColors
            val imageSize = holder.imageSize
            setPadding(imageSize, imageSize, imageSize, imageSize)
        }
    }

    /**
     * Does nothing if no changes are pending; otherwise trims the title, so "  Road Trip " is
     * stored as "Road Trip", and publishes a copy with only the name replaced.
     */
    override fun updateTitle(title: String) {
        val playlist = target as EditPlaylistFragment
        val activity = playlist.viewModel
        val editPlaylistInteractor = activity.playlistEditInteractor
        val currentPlaylistChanges = editPlaylistInteractor.changesState.value
        if (currentPlaylistChanges != null) {
            val updatedPlaylist = currentPlaylistChanges.playlist.copy(name = title.trim())
            val updatedPlaylistChanges = currentPlaylistChanges.copy(playlist = updatedPlaylist)
            editPlaylistInteractor.publishChanges(updatedPlaylistChanges)
        }
    }

    override fun getRoot(): View {
        return when (kind) {
            15 -> target as LinearLayoutCompat
            else -> target as SettingItemView
        }
    }

    /**
     * Same flow as updateTitle, replacing only the description.
     */
    override fun updateDescription(description: String) {
        val playlist = target as EditPlaylistFragment
        val activity = playlist.viewModel
        val editPlaylistInteractor = activity.playlistEditInteractor
        val currentPlaylistChanges = editPlaylistInteractor.changesState.value
        if (currentPlaylistChanges != null) {
            val updatedPlaylist = currentPlaylistChanges.playlist.copy(description = description.trim())
            val updatedPlaylistChanges = currentPlaylistChanges.copy(playlist = updatedPlaylist)
            editPlaylistInteractor.publishChanges(updatedPlaylistChanges)
        }
    }

    /**
     * Removes padding and tint so the loaded image fills the icon, clipped to its outline.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val image = (target as PlaylistViewHolder).binding.playlistIcon as AppCompatImageView
        image.setPadding(0, 0, 0, 0)
        image.imageTintList = null
        image.clipToOutline = true
    }

    companion object {
        @JvmStatic
        fun ofRootView(rootView: View?): DelegatingAdapter {
            if (rootView == null) {
                throw NullPointerException("rootView")
            }
            // Kind 16 makes getRoot return this view as a SettingItemView.
            return DelegatingAdapter(rootView as SettingItemView, 16)
        }

    }
}
