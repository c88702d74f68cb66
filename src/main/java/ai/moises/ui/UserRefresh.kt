package ai.moises.ui

import ai.moises.extension.authState
import kotlinx.coroutines.flow.mapNotNull
import com.google.firebase.auth.FirebaseAuth

class UserRefresh(private val viewModel: MainActivityViewModel) {

    internal suspend fun run() {
        // Emissions with a null current user are dropped, never refreshed.
        FirebaseAuth.getInstance().authState()
            .mapNotNull { auth -> auth.currentUser }
            .collect { viewModel.reloadUser() }
    }
}
