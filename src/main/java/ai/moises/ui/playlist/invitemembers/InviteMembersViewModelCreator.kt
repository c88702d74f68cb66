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
        val viewModelComponent = factoryImpl.viewModelComponent
        val setlistMemberRepository =
            viewModelComponent.singletonComponent.setlistMemberRepositoryProvider.get() as SetlistMemberRepository
        val singletonComponent = viewModelComponent.singletonComponent
        val recentContactRepository =
            singletonComponent.recentContactRepositoryProvider.get() as RecentContactRepository
        val playlistRepository = singletonComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract
        val removeMemberInteractor =
            RemoveSetlistMembersInteractor(singletonComponent.setlistMemberRepositoryProvider.get() as SetlistMemberRepository)
        val activityRetainedComponent = viewModelComponent.activityRetainedComponent
        val getSetlistMembersInteractor = GetSetlistMembersInteractor(
            activityRetainedComponent.singletonComponent.setlistMemberRepositoryProvider.get() as SetlistMemberRepository
        )
        val playlistTracker = singletonComponent.playlistTrackerProvider.get() as PlaylistTrackerImpl
        val getSetlistRecentContactsInteractor = GetSetlistRecentContactsInteractor(
            activityRetainedComponent.singletonComponent.recentContactRepositoryProvider.get() as RecentContactRepository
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
