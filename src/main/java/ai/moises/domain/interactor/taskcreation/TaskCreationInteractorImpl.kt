/*
 * Decides whether the current user may create a task, returning DefaultTaskCreation.INSTANCE when
 * allowed or a Failure wrapping the exception otherwise. It watches the user flow until a user
 * with a known emailVerified value appears. It then checks upload availability, network access and
 * anonymous usage in that order.
 */
package ai.moises.domain.interactor.taskcreation

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.extension.collectUntil
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.CreateTaskException
import ai.moises.utils.PermissionHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * Taskcreationinteractor implementation.
 */
class TaskCreationInteractorImpl(
    private val userRepository: UserMarker,
    private val createTaskValidation: CreateTaskValidation,

) {
    /**
     * Kotlin coroutine that validates task creation
     *
     */
    suspend fun validateTaskCreation(): TaskCreationBase =
        try {
            // Get user data with latest usage information
            (userRepository as UserRepositoryImpl)
                .getCurrentUserAsFlow()
                .collectUntil({ it?.emailVerified != null }) { user ->
                    if (user == null || user.emailVerified == null) {
                        // Users that are null or lack an emailVerified value are skipped without
                        // running any checks.
                        return@collectUntil
                    }
                    // Check for upload maintenance mode before other validations
                    if (user.featureFlags?.uploadsTemporarilyUnavailable == true) {
                        throw CreateTaskException.UploadUnavailableException()
                    }
                    // Missing usage counts as 0, so it never trips the anonymous limit.
                    val userMonthlyUsage = user.monthlyUsage ?: 0
                    val locallyActive = user.subscriptionActive == true
                    val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
                    val isAnonymous = firebaseUser?.isAnonymous ?: false
                    val connectivityState = ConnectivityMonitor.connectivityStateFlow
                    if (!PermissionHelper.isNetworkAvailable()) {
                        throw CreateTaskException.NoConnectionException()
                    }
                    // Anonymous accounts with two or more uses this month must sign in; for
                    // example, usage 2 fails while usage 1 passes.
                    if (userMonthlyUsage >= 2 && isAnonymous) {
                        throw CreateTaskException.AuthenticationRequiredException()
                    }
                }

            DefaultTaskCreation.INSTANCE
            // Return DefaultTaskCreation object indicating creation is allowed
        } catch (e: Exception) {
            // Exceptions thrown by the checks or the flow are returned here as a Failure instead
            // of propagating.
            Failure(e)
        }
}
