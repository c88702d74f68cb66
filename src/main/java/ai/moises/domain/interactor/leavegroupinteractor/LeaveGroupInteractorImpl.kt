/*
 * Leaves a group only when the network is available: an offline device gets a ConnectivityError
 * before any repository call, otherwise the group repository leaves the group and the user is
 * refreshed.
 */
package ai.moises.domain.interactor.leavegroupinteractor

import ai.moises.data.repository.grouprepository.GroupRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryFactory
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper

class LeaveGroupInteractorImpl(
    private val groupRepository: GroupRepository,
    private val userRepository: UserMarker
) {

    @Throws(ConnectivityError::class)
    suspend operator fun invoke(groupId: String) {
        ConnectivityMonitor.connectivityStateFlow
        if (!PermissionHelper.isNetworkAvailable()) {
            throw ConnectivityError()
        }
        // The user is refreshed only after leaveGroup returns, so if leaving throws, no refresh
        // happens.
        groupRepository.leaveGroup(groupId)
        UserRepositoryFactory.refreshUser(userRepository)
    }
}
