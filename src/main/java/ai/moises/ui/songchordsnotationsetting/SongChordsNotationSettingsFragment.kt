/*
 * Shows a chord notation settings screen built with Compose inside a Hilt-injected fragment.
 * onCreateView hosts SongChordsNotationSettingsScreen in a Compose view, and the screen collects
 * the view model's uiState so each new state recomposes the settings list. A tap on a notation
 * goes through onChordNotationClick to the view model's setChordNotation, and the top bar's back
 * button pops the fragment manager's back stack.
 */
package ai.moises.ui.songchordsnotationsetting

import ai.moises.R
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.extension.createComposeView
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.chordsnotationsettings.ChordNotationSettings
import ai.moises.ui.common.defaultTopBar
import ai.moises.ui.common.topBarBackButton
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SongChordsNotationSettingsFragment : ai.moises.ui.PlainHiltFragment() {

    /**
     * Scoped to this fragment by viewModels, so the same instance is used across recompositions
     * and configuration changes while the fragment lives.
     */
    private val viewModel by viewModels<SongChordsNotationSettingsViewModel>()

    @Composable
    private fun SongChordsNotationSettingsScreen() {
        // Delegated with by, so reading uiState below subscribes this composable and it recomposes
        // whenever the flow emits.
        val uiState by viewModel.uiState.collectAsState()
        ScalaTheme {
            Column(
                modifier =
                    Modifier
                        .semantics { invisibleToUser() }
            ) {
                defaultTopBar(
                    title = {
                        Text(text = stringResource(R.string.chords_notation_title))
                    },
                    navigationIcon = {
                        topBarBackButton(
                            onBackButtonClicked = { this@SongChordsNotationSettingsFragment.getFragmentManagerOrNull()?.popBackStack() },
                            icon = {
                                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                            }
                        )
                    },
                    backgroundColor = Color.Transparent
                )

                // Draws the current notation settings from uiState and passes the member
                // reference, so taps reach the view model without the composable holding it.
                ChordNotationSettings(
                    chordNotationSettings = uiState.chordsNotationSettings,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = 48.dp
                            ),
                    onChordNotationClick = ::onChordNotationClick
                )
            }
        }
    }

    /**
     * The layout comes from Compose rather than XML, so the returned view has no inflated
     * children.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView { SongChordsNotationSettingsScreen() }

    private fun onChordNotationClick(chordNotation: ChordNotation) {
        viewModel.setChordNotation(chordNotation)
    }
}
