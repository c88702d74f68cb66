/*
 * Accepts a group invite once the network is available, throwing ConnectivityError when it is not.
 * It then forces a user refresh, which runs only if the accept call returns without throwing.
 */
package ai.moises.domain.interactor.acceptgroupinviteinteractor

import ai.moises.data.repository.grouprepository.GroupRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper

class AcceptGroupInviteInteractor(
    private val groupRepository: GroupRepository,
    private val userRepository: UserMarker,
) {

    @Throws(ConnectivityError::class)
    suspend operator fun invoke(groupId: String, source: String?) {
        ConnectivityMonitor.connectivityStateFlow
        if (!PermissionHelper.isNetworkAvailable()) {
            throw ConnectivityError()
        }

        groupRepository.acceptInvite(groupId, source)
        // forceRefresh is set so the user is reloaded right after the accept, not served from any
        // earlier state.
        userRepository.refreshUser(forceRefresh = true)
    }
}
