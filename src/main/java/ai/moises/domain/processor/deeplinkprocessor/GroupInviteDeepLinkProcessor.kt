package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.data.repository.grouprepository.GroupRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.exception.AlreadyAdminOfAGroupException
import dispatcher.DispatcherProvider
import java.net.URI
import kotlinx.coroutines.withContext
import resources.ResourceProvider

/**
 * Accepts every link it receives and never delegates, so it ends any chain it is placed in.
 */
class GroupInviteDeepLinkProcessor(
    private val dispatcher: DispatcherProvider,
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val next: DeepLinkProcessor
) : DeepLinkProcessor {

    /**
     * Runs on the injected dispatcher. Any exception, including the admin check, becomes Failure.
     */
    override suspend fun process(uri: URI): DeepLinkAction = withContext(dispatcher) {
        try {
            assertUserIsNotAdmin()

            Success(
                deepLinkIntent = DeepLinkIntent(
                    intentAction = IntentAction.GroupInvite,
                    data = uri
                )
            )
        } catch (exception: Exception) {
            DeepLinkFailure(exception = exception)
        }
    }

    /**
     * Throws only when the current user administers at least one group. A missing user, or one
     * with no groups, passes.
     */
    private suspend fun assertUserIsNotAdmin() {
        val currentUser = userRepository.getCurrentUser()
        if (currentUser?.groups?.any { group -> group.isOwner } == true) {
            throw AlreadyAdminOfAGroupException()
        }
    }
}
