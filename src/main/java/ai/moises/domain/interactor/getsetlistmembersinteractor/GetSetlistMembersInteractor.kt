/*
 * Wraps the repository's setlist-member result for the given setlist id in
 * LatestPlaylistUploadsFlow with kind 25, then casts it back to a flow of member lists.
 */
package ai.moises.domain.interactor.getsetlistmembersinteractor

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import kotlinx.coroutines.flow.Flow

/**
 * Generic erasure means the unchecked cast does not check element types at runtime. A mismatch
 * would only surface where collectors read the list items.
 */
internal class GetSetlistMembersInteractor(
    private val setlistMemberRepository: SetlistMemberRepository
) {
    /** The members' names are formatted by [SetlistMembersCollector] (kind 25). */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(setlistId: String): Flow<List<SetlistMember>> =
        LatestPlaylistUploadsFlow(setlistMemberRepository.getSetlistMembers(setlistId), 25) as Flow<List<SetlistMember>>
}
