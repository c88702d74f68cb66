/*
 * Wraps the repository's recent-contact result for the given setlist id in
 * LatestPlaylistUploadsFlow with kind 26, then casts it back to a flow of contact lists.
 */
package ai.moises.domain.interactor.getsetlistrecentcontactsinteractor

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.recentcontact.RecentContact
import ai.moises.data.repository.recentcontactrepository.RecentContactRepository
import kotlinx.coroutines.flow.Flow

/**
 * Same pattern as the members interactor, differing only in repository and kind. Because the cast
 * is unchecked, element types are checked only when collected items are used.
 */
internal class GetSetlistRecentContactsInteractor(
    private val recentContactRepository: RecentContactRepository
) {
    /** The contacts' names are formatted by [RecentContactsCollector] (kind 26). */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(setlistId: String): Flow<List<RecentContact>> =
        LatestPlaylistUploadsFlow(recentContactRepository.getRecentContacts(setlistId), 26) as Flow<List<RecentContact>>
}
