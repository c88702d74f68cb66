/*
 * Turns a URI into a group-invite intent on the injected dispatcher. It first rejects users who
 * already own a group, then builds invite metadata from the link's last path segment and the
 * repository's invite details. Every exception from either step, including the not-found and admin
 * exceptions, is returned as a DeepLinkFailure rather than thrown.
 */
package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.data.repository.grouprepository.GroupRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.model.Group
import ai.moises.exception.AlreadyAdminOfAGroupException
import ai.moises.extension.getPathSegments
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import android.content.res.Resources
import kotlinx.coroutines.CoroutineDispatcher
import java.net.URI
import kotlinx.coroutines.withContext
import resources.ResourceProvider

class GroupInviteDeepLinkProcessor(
    private val dispatcher: CoroutineDispatcher,
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val next: DeepLinkProcessor
) : DeepLinkProcessor {

    override suspend fun process(uri: URI): DeepLinkAction = withContext(dispatcher) {
        try {
            // Runs before the invite lookup, so a group owner fails without any invite request
            // being made.
            assertUserIsNotAdmin()

            Success(
                deepLinkIntent = DeepLinkIntent(
                    intentAction = IntentAction.GroupInvite,
                    data = inviteMetadata(uri)
                )
            )
        } catch (exception: Exception) {
            DeepLinkFailure(exception = exception)
        }
    }

    /** The invite the link's last path segment names, with its group's owner and plan (InviteDetailsQuery). */
    private suspend fun inviteMetadata(uri: URI): GroupPlanInviteMetadata {
        val inviteId = uri.getPathSegments().lastOrNull() ?: throw Resources.NotFoundException()
        val group = groupRepository.getInviteDetails(inviteId) ?: throw Resources.NotFoundException()
        // Only Group.Plan.Pro maps to Tier.Pro; every other plan value becomes Premium.
        val tier = if (group.plan == Group.Plan.Pro) GroupPlanInviteMetadata.Tier.Pro else GroupPlanInviteMetadata.Tier.Premium
        return GroupPlanInviteMetadata(group.ownerName.orEmpty(), tier, inviteId, null, null)
    }

    private suspend fun assertUserIsNotAdmin() {
        val currentUser = userRepository.getCurrentUser()
        // A missing user or a null group list counts as not being an owner, so the check passes.
        if (currentUser?.groups?.any { group -> group.isOwner } == true) {
            throw AlreadyAdminOfAGroupException()
        }
    }
}
