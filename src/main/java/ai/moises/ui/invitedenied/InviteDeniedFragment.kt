/*
 * Shows the invite-denied screen as a Compose view inside an adaptive full-screen dialog layout
 * sized by the activity's window size class. The view model is built lazily from the injected
 * factory and the denial reason stored in the fragment arguments. Its UI state flow is collected
 * and passed to the screen, and the close callback dismisses the fragment.
 */
package ai.moises.ui.invitedenied

import ai.moises.extension.composeView
import ai.moises.extension.isTablet
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.InviteDeniedViewModelFactory
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogLayout
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InviteDeniedFragment : InviteDeniedFragmentBase() {
    @Inject
    lateinit var viewModelFactory: InviteDeniedViewModelFactory

    /**
     * Lazy: this lambda runs on the first access of viewModel, during composition, by which point
     * Hilt has already injected viewModelFactory.
     */
    private val viewModel by viewModels<InviteDeniedViewModel> {
        // The reason is read with a safe cast (as?), so a missing argument or one of another type
        // passes null instead of throwing.
        ViewModelFactory(
            kind = ViewModelFactory.KIND_INVITE_DENIED_VIEW_MODEL,
            modalType = viewModelFactory,
            dependencies = arguments?.getSerializable("ARG_REASON") as? InviteDeniedReason
        )
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return composeView {
            ScalaTheme {
                // Tablets get the compact button variant.
                val isTablet = LocalConfiguration.current.isTablet(requireActivity())

                AdaptiveFullScreenDialogLayout(calculateWindowSizeClass(requireActivity())) {
                    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
                        val uiState by viewModel.uiState.collectAsState()
                        InviteDeniedScreen(
                            uiState = uiState,
                            compactButton = isTablet,
                            modifier = Modifier.padding(paddingValues).fillMaxSize(),
                            onClose = { dismiss() }
                        )
                    }
                }
            }
        }
    }
}
