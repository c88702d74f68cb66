package ai.moises.ui.playlist.invitemembers

import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.recentcontactrepository.RecentContactRepository
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import ai.moises.domain.interactor.getsetlistmembersinteractor.GetSetlistMembersInteractor
import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.GetSetlistRecentContactsInteractor
import ai.moises.tracker.playlisttracker.PlaylistTrackerImpl

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ai.moises.ui.playlist.invitemembers.refreshContent as refreshRemoteContent

/**
 * ViewModel that loads the members and recent contacts of a setlist.
 */
class InviteMembersViewModel internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val setlistId: String,
    internal val setlistMemberRepository: SetlistMemberRepository,
    internal val recentContactRepository: RecentContactRepository,
    internal val playlistRepository: PlaylistRepositoryContract,
    internal val removeMemberInteractor: RemoveSetlistMembersInteractor,
    internal val getSetlistMembersInteractor: GetSetlistMembersInteractor,
    internal val playlistTracker: PlaylistTrackerImpl,
    internal val getSetlistRecentContactsInteractor: GetSetlistRecentContactsInteractor,
) : ViewModel() {

    var members: List<SetlistMember> = emptyList()

    internal val mutableUiState = MutableStateFlow(
        InviteMembersUiState(emptyList(), emptyList(), null, false, false)
    )

    internal val content = MutableStateFlow<InviteMembersEvent>(InviteMembersIdle)

    val uiState: StateFlow<InviteMembersUiState> = mutableUiState

    /** Invites the suggested contact [id] (the screen's invite button); [context] is not needed for the request. */
    fun inviteMember(context: Context, id: Long) {
        val contact = uiState.value.suggestions.firstOrNull { it.id == id } ?: return
        viewModelScope.launch(dispatcher) { inviteMemberClick(contact) }
    }

    /** Removes the member [id] from the setlist and refreshes the lists (onRemoveMemberOnClick). */
    fun removeMember(id: Long) {
        val member = uiState.value.members.firstOrNull { it.id == id } ?: return
        viewModelScope.launch(dispatcher) { onRemoveMemberOnClick(member) }
    }

    init {
        // Members collection starts before the first refresh and runs for the life of
        // viewModelScope.
        startSetlistMembersCollect()
        // The initial load is not user-initiated, so any failure is reported with fromUser false.
        refreshContent(false)
    }

    private fun startSetlistMembersCollect() {
        viewModelScope.launch(dispatcher) {
            getSetlistMembersInteractor(setlistId).collect { setlistMembers ->
                members = setlistMembers
                // Only a user who may edit the setlist may invite; members then show as having access.
                val canInvite = playlistRepository.getPlaylistAsFlow(setlistId).firstOrNull()?.viewOnly == false
                // The members field and uiState take the same list, so both stay in step.
                mutableUiState.update {
                    it.copy(members = setlistMembers.mapIndexed { index, member ->
                        MemberUiState(member.id, member.avatarUrl, member.name, member.isCreator, index.toLong(), canInvite || member.isCreator)
                    })
                }
            }
        }
    }

    fun refreshContent(userInitiated: Boolean) {
        mutableUiState.update {
            it.copy(isRefreshing = true)
        }
        // A load already in progress will deliver fresh content
        if (content.value is InviteMembersLoading) return
        viewModelScope.launch(dispatcher) {
            try {
                // Members and suggestions are fetched into the local stores first.
                refreshRemoteContent(userInitiated)
                // Suggestions take negative keys, so they never meet member keys in the shared key space.
                val recentContacts = getSetlistRecentContactsInteractor(setlistId).first().mapIndexed { index, contact ->
                    RecentContactUiState(contact.id, contact.avatarUrl, contact.name, contact.invited, (-1L - index))
                }
                // Suggestions and the refreshing flag change in one update, so observers never see
                // new suggestions while still refreshing.
                mutableUiState.update { it.copy(suggestions = recentContacts, isRefreshing = false) }
            } catch (exception: Exception) {
                // On failure, earlier suggestions stay in place and only the refreshing flag is
                // cleared.
                mutableUiState.update { it.copy(isRefreshing = false) }
                // The failure records whether the user asked for this refresh.
                content.value = InviteMembersFail(userInitiated, exception)
            }
        }
    }
}
