/*
 * Recognises playlist links by either slug appearing in the path, loads that playlist for the
 * current user and returns an OpenPlaylist intent. Any other URI goes to the group-invite
 * processor. Errors while loading become a DeepLinkFailure.
 */
package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.extension.getPathSegments
import android.content.res.Resources
import java.net.URI
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import resources.ResourceProvider

class PlaylistDeepLinkProcessor(
    private val resourceProvider: ResourceProvider,
    private val playlistRepository: PlaylistRepository,
    private val playlistProcessor: PlaylistProcessor,
    private val userRepository: UserRepository,
    private val groupInviteProcessor: GroupInviteDeepLinkProcessor
) : DeepLinkProcessor {

    override suspend fun process(uri: URI): DeepLinkAction {
        // Uses contains rather than endsWith, so the slug may appear anywhere in the path; the
        // playlist id is then the segment at index 1, and a path with fewer segments falls through
        // to group invites.
        val selectedPlaylist = if (
            uri.path?.contains(resourceProvider.getText(R.string.playlist_slug).toString()) == true ||
            uri.path?.contains(resourceProvider.getText(R.string.ms_slug).toString()) == true
        ) {
            uri.getPathSegments().getOrNull(index = 1)
        } else {
            null
        }

        return if (selectedPlaylist == null) {
            groupInviteProcessor.process(uri)
        } else {
            try {
                // Fetched before the playlist so its id can be passed to toPlaylist; a failure
                // here also yields a DeepLinkFailure.
                val currentUserId = userRepository.getCurrentUserId()
                val playlistEntity = playlistRepository.getPlaylistById(selectedPlaylist)
                    ?: throw Resources.NotFoundException()
                val playlist = playlistProcessor.toPlaylist(
                    playlistEntity = playlistEntity,
                    userId = currentUserId
                )

                Success(
                    deepLinkIntent = DeepLinkIntent(
                        intentAction = IntentAction.OpenPlaylist,
                        data = playlist
                    )
                )
            } catch (exception: Exception) {
                DeepLinkFailure(exception = exception)
            }
        }
    }
}
