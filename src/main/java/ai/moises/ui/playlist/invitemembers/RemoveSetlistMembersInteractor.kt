package ai.moises.ui.playlist.invitemembers

import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository

/**
 * Removes members from a setlist; the result is false when the repository did not remove them.
 */
class RemoveSetlistMembersInteractor(private val setlistMemberRepository: SetlistMemberRepository) {

    suspend operator fun invoke(setlistId: String, members: List<SetlistMember>): Boolean =
        setlistMemberRepository.removeSetlistMembers(setlistId, members)
}
