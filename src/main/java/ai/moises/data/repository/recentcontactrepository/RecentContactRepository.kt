package ai.moises.data.repository.recentcontactrepository

import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import androidx.core.os.bundleOf
import javax.inject.Inject
import kotlinx.coroutines.withContext
import pd.DispatcherProvider

class RecentContactRepository @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val remoteDataSource: RecentContactRemoteDataSource,
    private val localDataSource: RecentContactLocalDataSource,
) {

    /**
     * If the remote fetch throws, the local write is never reached and stored contacts remain
     * unchanged.
     */
    suspend fun refreshRecentContact(setlistId: String) {
        withContext(dispatcher) {
            val recentContacts: List<RecentContactEntity> = remoteDataSource.getRecentContacts(setlistId).map {
                // Remote id becomes memberId while the entity id is 0L; setlistId is read back
                // from a bundle, falling back to empty.
                RecentContactEntity(
                    id = 0L,
                    setlistId = bundleOf("SETLIST_ID_EXTRA" to setlistId).getString("SETLIST_ID_EXTRA") ?: "",
                    memberId = it.id,
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    invited = it.invited
                )
            }

            localDataSource.setRecentContacts(setlistId, recentContacts)
        }
    }
}
