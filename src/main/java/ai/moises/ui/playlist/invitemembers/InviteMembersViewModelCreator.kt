package ai.moises.ui.playlist.invitemembers

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.recentcontactrepository.RecentContactRepository
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import ai.moises.domain.interactor.getsetlistmembersinteractor.GetSetlistMembersInteractor
import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.GetSetlistRecentContactsInteractor
import ai.moises.domain.model.Playlist
import ai.moises.tracker.playlisttracker.PlaylistTrackerImpl
import ai.moises.ui.InviteMembersBinding

import checks.ProvisionChecks
import kotlinx.coroutines.Dispatchers

/**
 * Builds the InviteMembersViewModel for [playlist] from the factory's component graph.
 * A missing playlist or playlist id results in an empty id.
 */
internal fun inviteMembersViewModel(playlist: Playlist?): (InviteMembersViewModelFactory) -> InviteMembersViewModel =
    { factory ->
        val playlistId = playlist?.id ?: ""
        val factoryImpl = factory as InviteMembersBinding
        val dispatcher = Dispatchers.IO
        ProvisionChecks.checkNotNull(dispatcher)
        val viewModelComponent = factoryImpl.provider
        val setlistMemberRepository =
            viewModelComponent.component.uiProvider43.get() as SetlistMemberRepository
        val singletonComponent = viewModelComponent.component
        val recentContactRepository =
            singletonComponent.uiProvider134.get() as RecentContactRepository
        val playlistRepository = singletonComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract
        val removeMemberInteractor =
            RemoveSetlistMembersInteractor(singletonComponent.uiProvider43.get() as SetlistMemberRepository)
        val activityRetainedComponent = viewModelComponent
        val getSetlistMembersInteractor = GetSetlistMembersInteractor(
            activityRetainedComponent.component.uiProvider43.get() as SetlistMemberRepository
        )
        val playlistTracker = singletonComponent.uiProvider96.get() as PlaylistTrackerImpl
        val getSetlistRecentContactsInteractor = GetSetlistRecentContactsInteractor(
            activityRetainedComponent.component.uiProvider134.get() as RecentContactRepository
        )
        InviteMembersViewModel(
            dispatcher,
            playlistId,
            setlistMemberRepository,
            recentContactRepository,
            playlistRepository,
            removeMemberInteractor,
            getSetlistMembersInteractor,
            playlistTracker,
            getSetlistRecentContactsInteractor
        )
    }
