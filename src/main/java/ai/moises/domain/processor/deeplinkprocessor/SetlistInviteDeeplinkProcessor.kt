package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.getplaylistforinviteinteractor.GetPlaylistForInviteInteractor
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.exception.PlaylistFullException
import ai.moises.extension.getPathSegments
import java.net.URI
import kotlinx.coroutines.flow.first
import resources.ResourceProvider

/**
 * Processes setlist invite deep links.
 *
 * The invite code is read from the URI path when the host and path match one of the
 * two supported invite link forms and the [AppFeatureConfig.JoinSetlist] config is on.
 *
 * On success emits either [IntentAction.OpenPlaylist] when the playlist is already
 * among the user's playlists, or [IntentAction.SetlistInvite]. A full playlist or any
 * other failure while resolving the invite is returned as [DeepLinkFailure].
 *
 * URIs that don't match, or any URI while the feature config is off, are delegated
 * to [fallbackProcessor].
 *
 * @param resourceProvider Resource lookup used to retrieve deep link tokens.
 * @param getFeatureConfigAsyncInteractor Checks the `JoinSetlist` feature config.
 * @param getPlaylistForInviteInteractor Resolves the invite code into a [Playlist].
 * @param playlistsProvider Source of the current user's playlists, used to decide
 *   whether the resolved playlist is already in the library.
 * @param fallbackProcessor Delegate used for unmatched URIs and when the feature
 *   config is off.
 */
class SetlistInviteDeeplinkProcessor(
    private val resourceProvider: ResourceProvider,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val getPlaylistForInviteInteractor: GetPlaylistForInviteInteractor,
    private val playlistsProvider: JamSessionNotificationPlaylistProvider,
    private val fallbackProcessor: PlaylistDeepLinkProcessor
) : DeepLinkProcessor {

    override suspend fun process(uri: URI): DeepLinkAction {
        val inviteCode = match(uri)
            ?: return fallbackProcessor.process(uri)

        // The feature config is only queried after the URI matches, so unrelated links never
        // trigger that lookup.
        val reference = getSetlistCollaborationFlag()
        if (!reference) return fallbackProcessor.process(uri)

        return try {
            val playlist = getPlaylistForInviteInteractor(inviteCode)
            // Fullness is checked before library membership, so a full playlist fails even for a
            // user who already has it. The throw is caught below and returned as a failure.
            if (playlist.isFull) throw PlaylistFullException(playlistId = playlist.id)

            val actionId = if (alreadyHasPlaylist(playlist.id)) {
                IntentAction.OpenPlaylist
            } else {
                IntentAction.SetlistInvite
            }
            DeepLinkSuccess(DeepLinkIntent(actionId, playlist))
        } catch (ex: Exception) {
            DeepLinkFailure(exception = ex)
        }
    }

    private fun match(uri: URI): String? {
        val login = resourceProvider.getString(R.string.deepLinks_login)
        val editorPath = resourceProvider.getText(R.string.deepLinks_login_editor_playlistInvite).toString()
        // The host is checked with a substring match and the path with a suffix match, so
        // subdomains and prefixed paths are accepted. The code is taken from path segment index 1.
        val isAppInvite = uri.host.contains(login) && uri.path?.endsWith(editorPath) == true
        if (isAppInvite) {
            // Without a code segment the web form is still tried
            uri.getPathSegments().getOrNull(1)?.let { return it }
        }

        val webHost = resourceProvider.getText(R.string.deepLinks_setlistInviteHost)
        val webSlug = resourceProvider.getText(R.string.deepLinks_setlistInviteSlug).toString()
        val isWebInvite = uri.host.contains(webHost) && uri.path?.endsWith(webSlug) == true
        if (isWebInvite) {
            // A matching web link without segment index 2 yields null, which sends the URI to the
            // fallback.
            return uri.getPathSegments().getOrNull(2)
        }

        return null
    }

    private suspend fun getSetlistCollaborationFlag(): Boolean {
        val reference = getFeatureConfigAsyncInteractor(
            appFeatureConfig = AppFeatureConfig.JoinSetlist
        ) == true
        return reference
    }

    private suspend fun alreadyHasPlaylist(playListId: String): Boolean {
        // Only the first emission is read, and a null list counts as not having the playlist.
        val playlists = playlistsProvider.getPlaylists().first()
        return playlists?.firstOrNull { it.id == playListId } != null
    }
}
