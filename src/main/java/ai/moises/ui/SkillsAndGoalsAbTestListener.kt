/*
 * Combines Firebase auth changes with the app's auth state and reduces each pair to a
 * qualification Boolean through the auth filter. That Boolean drives the A/B test assignment.
 */
package ai.moises.ui

import ai.moises.extension.authState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import com.google.firebase.auth.FirebaseAuth

class SkillsAndGoalsAbTestListener(private val viewModel: MainActivityViewModel) {
    private val authFilter = SkillsAndGoalsAbTestAuthFilter()
    private val assignmentHandler = SkillsAndGoalsAbTestAssignment(viewModel)

    suspend fun run() {
        combine(
            FirebaseAuth.getInstance().authState(),
            viewModel.authManager.authState,
        ) { user, authState -> authFilter(user, authState) }
            .collectLatest(assignmentHandler::invoke)
    }
}
