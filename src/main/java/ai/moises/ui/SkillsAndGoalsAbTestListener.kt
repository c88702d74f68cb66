package ai.moises.ui

import ai.moises.extension.authStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import provider.ApplicationScopeProvider

class SkillsAndGoalsAbTestListener(private val viewModel: MainActivityViewModel) {
    private val authFilter = SkillsAndGoalsAbTestAuthFilter()
    private val assignmentHandler = SkillsAndGoalsAbTestAssignment(viewModel)

    suspend fun run() {
        // Either flow emitting re-runs the filter; collectLatest cancels an unfinished assignment
        // when a newer result arrives.
        combine(
            ApplicationScopeProvider.auth().authStateFlow(),
            viewModel.authManager.authState,
        ) { user, authState -> authFilter(user, authState) }
            .collectLatest(assignmentHandler::invoke)
    }
}
