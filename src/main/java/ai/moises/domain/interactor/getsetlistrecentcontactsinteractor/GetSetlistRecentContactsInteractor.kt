package ai.moises.domain.interactor.getsetlistrecentcontactsinteractor

import ai.moises.data.model.recentcontact.RecentContact
import ai.moises.data.repository.recentcontactrepository.RecentContactRepository
import ai.moises.extension.StringUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetSetlistRecentContactsInteractor(
    private val recentContactRepository: RecentContactRepository
) {
    /**
     * Names are reformatted on each emission, not just once, so every later list of recent
     * contacts arrives formatted the same way as the first.
     */
    suspend operator fun invoke(setlistId: String): Flow<List<RecentContact>> =
        recentContactRepository.getRecentContacts(setlistId).map { recentContacts ->
            recentContacts.map { recentContact ->
                recentContact.withName(StringUtils.formatName(recentContact.name))
            }
        }
}
