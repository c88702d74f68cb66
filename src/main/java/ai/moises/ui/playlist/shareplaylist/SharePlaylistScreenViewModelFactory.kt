/*
 * Builds a SharePlaylistScreenViewModel for the stored playlist from an injector. It pulls the
 * repositories and a resource provider out of the binding's component, and wires an
 * UpdatePlaylistViewOnlyInteractor in between.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.updateplaylistviewonly.UpdatePlaylistViewOnlyInteractor
import ai.moises.domain.model.Playlist
import ai.moises.ui.SharePlaylistBinding

internal class SharePlaylistScreenViewModelFactory(
    private val playlist: Playlist
) : Function1<SharePlaylistScreenInjector, SharePlaylistScreenViewModel> {
    override operator fun invoke(factory: SharePlaylistScreenInjector): SharePlaylistScreenViewModel {
        val playlist: Playlist = this.playlist
        // The injector must be a SharePlaylistBinding; any other type makes this cast throw
        // ClassCastException.
        val binding = factory as SharePlaylistBinding
        val viewModelComponent = binding.provider
        val dependency = viewModelComponent.component.resourceProvider()
        val singletonComponent = viewModelComponent.component
        // Each get on the provider is a separate call. This result is cast to PlaylistRepository
        // and goes to the view model, while the next line's result goes to the interactor.
        val playlistRepository = singletonComponent.playlistRepositoryProvider.get() as PlaylistRepository
        val viewOnlyPlaylistRepository = singletonComponent.playlistRepositoryProvider.get() as PlaylistRepository
        val interactorDependency = PlaylistProcessor
        val userRepository = singletonComponent.userRepositoryProvider.get() as UserRepository
        val updatePlaylistViewOnlyInteractor = UpdatePlaylistViewOnlyInteractor(
            interactorDependency,
            viewOnlyPlaylistRepository,
            userRepository
        )
        return SharePlaylistScreenViewModel(playlist, dependency, playlistRepository, updatePlaylistViewOnlyInteractor)
    }
}
