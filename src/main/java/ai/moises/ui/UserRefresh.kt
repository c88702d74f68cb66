package ai.moises.ui

import ai.moises.extension.authStateFlow
import kotlinx.coroutines.flow.mapNotNull
import provider.ApplicationScopeProvider

class UserRefresh(private val viewModel: MainActivityViewModel) {

    internal suspend fun run() {
        // Emissions with a null auth.f are dropped, never refreshed.
        ApplicationScopeProvider.auth().authStateFlow()
            .mapNotNull { auth -> auth.f }
            .collect { user -> viewModel.refreshUser(user) }
    }
}
