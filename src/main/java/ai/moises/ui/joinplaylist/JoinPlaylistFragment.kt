/*
 * Hosts the join-playlist Compose screen inside a fragment whose view model is built from an
 * injected factory and the playlist passed in the arguments. The screen reads the view model's UI
 * state. A join click launches the join in the view model's scope, and the resulting join state
 * drives either navigation or an error message. On success the fragment opens the playlist and
 * dismisses itself.
 */
package ai.moises.ui.joinplaylist

import ai.moises.analytics.PlaylistEvent
import ai.moises.domain.model.Playlist
import ai.moises.extension.createComposeView
import ai.moises.extension.isLargeScreenComposable
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.MainActivity
import ai.moises.ui.ViewModelFactory
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class JoinPlaylistFragment : JoinPlaylistFragmentBase() {

    @Inject
    lateinit var joinPlaylistViewModelFactory: ViewModelFactory

    /**
     * The lambda runs only when viewModel is first read, so the injected factory must already be
     * set by then, or reading the lateinit field throws.
     */
    private val viewModel: JoinPlaylistViewModel by viewModels {
        val factory = joinPlaylistViewModelFactory
        // When the argument is absent this is null, and null is still handed to the factory.
        val playlistData = arguments?.getParcelable<Playlist>("ARG_PLAYLIST")
        // Builds the view model from the injected factory and the playlist passed in the arguments
        object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory's result is returned for whatever
            // modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                factory.invoke(playlistData) as T
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View = createComposeView {
        ScalaTheme {
            val uiState by viewModel.uiState.collectAsState()
            val configuration = LocalConfiguration.current
            // This large-screen check is what the screen receives as isLandscape.
            val isTablet = isLargeScreenComposable(configuration, requireActivity())
            handleJoinState(uiState.joinState)
            JoinPlaylistScreen(
                uiState = uiState,
                isLandscape = isTablet,
                modifier = Modifier.fillMaxSize(),
                onJoinClick = {
                    viewModel.viewModelScope.launch { viewModel.joinPlaylist() }
                },
                onMaybeLaterClick = { dismiss() },
            )
        }
    }

    @Composable
    private fun handleJoinState(joinState: JoinPlaylistState) {
        // Keyed on joinState, the effect reruns only when the state changes, so recompositions
        // with the same state don't navigate or dismiss twice.
        LaunchedEffect(joinState) {
            when (joinState) {
                JoinPlaylistState.Success -> {
                    // With no playlist, or a host that isn't MainActivity, nothing opens, but the
                    // fragment still dismisses.
                    viewModel.playlist?.let {
                        (activity as? MainActivity)?.openPlaylist(it, PlaylistEvent.PlaylistSource.InvitationLink)
                    }
                    dismiss()
                }

                is Failed -> {
                    // The message resource is chosen from the failure's exception.
                    MessageDispatcher
                        .attachView(PermissionHelper.getAuthErrorMessageRes(joinState.exception), null)
                }

                else -> Unit
            }
        }
    }

}
