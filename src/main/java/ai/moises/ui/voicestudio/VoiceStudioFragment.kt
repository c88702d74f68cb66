/*
 * Fragment whose whole view is a Compose tree showing the Voice Studio screen for the view model's
 * current UI state.
 */
package ai.moises.ui.voicestudio

import ai.moises.ui.PlainHiltFragment
import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels

class VoiceStudioFragment : PlainHiltFragment() {
    private val viewModel: VoiceStudioViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            // collectAsState re-runs this block whenever the view model emits a new state, so the
            // screen always reflects the latest value.
            val uiState by viewModel.uiState.collectAsState()
            ScalaTheme {
                VoiceStudioScreen(uiState)
            }
        }
    }
}
