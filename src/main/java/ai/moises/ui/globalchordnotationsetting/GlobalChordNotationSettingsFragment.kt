/*
 * Shows the global chord notation setting as a Compose screen inside a Hilt fragment. The view
 * model's uiState is collected into Compose state, so each new value redraws the notation list. A
 * tap on a notation is passed to the view model through setChordNotation, and the back arrow pops
 * the fragment back stack. The list is centred and its width is a fraction of the screen width,
 * taken from a resource.
 */
package ai.moises.ui.globalchordnotationsetting

import ai.moises.R
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.extension.createComposeView
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.chordsnotationsettings.ChordNotationSettings
import ai.moises.ui.common.compose.DefaultTopBar
import ai.moises.ui.common.compose.TopBarBackButton
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
public class GlobalChordNotationSettingsFragment : ai.moises.ui.PlainHiltFragment() {
    /**
     * viewModels() creates the view model lazily on first access, scopes it to this fragment and
     * keeps it across configuration changes.
     */
    private val viewModel: GlobalChordNotationSettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            GlobalChordNotationSettingsScreen()
        }
    }

    /**
     * The opt-in is required by testTagsAsResourceId, which is set on the Scaffold below.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun GlobalChordNotationSettingsScreen() {
        // Each new uiState value recomposes only the parts of the screen that read it.
        val uiState by viewModel.uiState.collectAsState()
        // remember keeps the same function references across recompositions, so the list and top
        // bar get stable callbacks instead of new lambdas each time.
        val onChordNotationClick = remember { ::onChordNotationClick }
        val onBackButtonClick = remember { ::onBackButtonClick }
        // Share of the available width used by the notation list
        val widthFraction = remember {
            // The value is read once and kept while the screen stays composed. For example, 0.8 on
            // a 400dp wide column gives a 320dp list, centred by the Column's alignment.
            ResourcesCompat.getFloat(resources, R.dimen.chords_setting_component_width_proportion)
        }
        ScalaTheme {
            Scaffold(
                modifier = Modifier
                    .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                    .fillMaxSize(),
                topBar = {
                    DefaultTopBar(
                        title = { Text(text = stringResource(R.string.chord_notation_settings_title)) },
                        navigationIcon = {
                            TopBarBackButton(
                                onBackButtonClick,
                                { Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null) }
                            )
                        }
                    )
                }
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The screen keeps no local selection, so a tap shows as selected only after
                    // the view model emits updated settings.
                    ChordNotationSettings(
                        uiState.chordNotationSettings,
                        Modifier.fillMaxWidth(widthFraction),
                        onChordNotationClick
                    )
                }
            }
        }
    }

    private fun onChordNotationClick(chordNotation: ChordNotation) {
        viewModel.setChordNotation(chordNotation)
    }

    private fun onBackButtonClick() {
        // If no fragment manager is returned, the back tap does nothing.
        this.getFragmentManagerOrNull()?.popBackStack()
    }
}
