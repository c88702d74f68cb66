package ai.moises.ui.home

import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist

/** Ends the jam session banner's collection at the first playlists without a jam session. */
internal fun jamSessionBannerReset(): suspend (List<Playlist>) -> Boolean =
    { playlists -> playlists.none { it.type == PlaylistType.JamSession } }

/** Posts whether the playlists hold a jam session as the view model's collaboration state. */
internal fun jamSessionBannerUpdate(viewModel: HomeViewModel): suspend (List<Playlist>) -> Unit =
    { playlists -> viewModel._collaboration.value = playlists.any { it.type == PlaylistType.JamSession } }
