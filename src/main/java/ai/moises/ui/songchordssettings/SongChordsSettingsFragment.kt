/*
 * Shows a settings screen for a song's chords: simplified-chords toggle, notation picker and capo
 * fret stepper. The screen is built in Compose and reads every value from the view model's uiState
 * flow. User actions go back through private handlers. Toggles and capo changes go to the view
 * model, and the notation click is published as a fragment result for whatever listens for that
 * key. On each start, a capo banner dialog is shown once the view model reports a capo has been
 * set.
 */
package ai.moises.ui.songchordssettings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ai.moises.R
import ai.moises.extension.createComposeView
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.capobanner.CapoBannerDialogFragment
import ai.moises.ui.chordsnotationsettings.ChordsSettings
import ai.moises.ui.common.defaultTopBar
import ai.moises.ui.common.topBarBackButton
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SongChordsSettingsFragment() : Hilt_SongChordsSettingsFragment() {

    /**
     * Provided through Hilt's view model factory; the same instance survives configuration
     * changes, so uiState persists across them.
     */
    private val viewModel by viewModels<SongChordsSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            content = {
                SongChordsSettingsScreen()
            }
        )
    }

    /**
     * The banner check runs before super.onStart, and only when the activity is still alive, since
     * showing a dialog on a finishing or destroyed activity's fragment manager would fail.
     */
    override fun onStart() {
        if (viewModel.hasCapoBeenSet) {
            val activity = this@SongChordsSettingsFragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val fragmentManager = activity.supportFragmentManager
                // Looking up the tag first keeps repeated starts from stacking a second banner
                // while one is already shown.
                if (fragmentManager.findFragmentByTag("ai.moises.ui.capobanner.CapoBannerDialogFragment") == null) {
                    CapoBannerDialogFragment().show(fragmentManager, "ai.moises.ui.capobanner.CapoBannerDialogFragment")
                }
            }
        }
        super.onStart()
    }

    private fun onIsSimplifiedChordsChange(isSimplified: Boolean) {
        // Launched in viewModelScope, so the work is tied to the view model's lifetime rather than
        // this fragment's view.
        viewModel.viewModelScope.launch { viewModel.setIsSimplifiedChords(isSimplified) }
    }

    private fun onSelectNotationClick() {
        // Sends an empty bundle; listeners react to the key alone. If no fragment manager is
        // found, the click does nothing.
        getFragmentManagerOrNull()?.setFragmentResult(
            "chord_notation_click_notation",
            bundleOf()
        )
    }

    private fun onCapoUpClick() {
        // Steps from the current state value, e.g. capo 2 becomes 3; no bound check happens here,
        // as the button's enabled state comes from uiState.isCapoUpEnable.
        viewModel.onCapoChanged(viewModel.uiState.value.capo + 1)
    }

    private fun onCapoDownClick() {
        // Same as the up handler but minus one, e.g. capo 2 becomes 1; limits are left to
        // uiState.isCapoDownEnable.
        viewModel.onCapoChanged(viewModel.uiState.value.capo - 1)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun SongChordsSettingsScreen() {
        ScalaTheme {
            val uiState by viewModel.uiState.collectAsState()
            // Remembering the function references hands ChordsSettings the same callback objects
            // on every recomposition.
            val onIsSimplifiedChordsChangeCallback = remember { ::onIsSimplifiedChordsChange }
            val onSelectNotationClickCallback = remember { ::onSelectNotationClick }
            val onCapoUpClickCallback = remember { ::onCapoUpClick }
            val onCapoDownClickCallback = remember { ::onCapoDownClick }
            // Evaluated once, on first composition, so later back stack changes do not show or
            // hide the icon; a missing fragment manager counts as zero entries.
            val shouldShowBackButton = remember {
                (getFragmentManagerOrNull()?.backStackEntryCount ?: 0) > 0
            }
            Column(
                modifier = Modifier.semantics {
                    // Lets the test tags below be found as resource ids by UI automation.
                    testTagsAsResourceId = true
                }
            ) {
                defaultTopBar(
                    title = {
                        Text(text = stringResource(id = R.string.settings))
                    },
                    navigationIcon = {
                        topBarBackButton(
                            onBackButtonClicked = {
                                getFragmentManagerOrNull()?.popBackStack()
                            }
                        , icon = {
                            if (shouldShowBackButton) {
                                // Only the icon is conditional; the back click handler that pops
                                // the back stack is installed either way.
                                Image(
                                    painter = painterResource(R.drawable.ic_chevron_down),
                                    contentDescription = "",
                                    modifier = Modifier.testTag("song_chord_settings_back_button")
                                )
                            }
                        })
                    },
                    backgroundColor = Color.Transparent
                )
                // Display of chords is always passed as unavailable here, while the other flags
                // follow uiState.
                ChordsSettings(
                    modifier = Modifier.padding(bottom = 48.dp),
                    isSimplifiedChords = uiState.isSimplified,
                    selectedNotation = uiState.selectedNotation,
                    capoFretValue = uiState.capo,
                    isCapoFretVisible = uiState.isCapoFretSelectorVisible,
                    isCapoDownEnable = uiState.isCapoDownEnable,
                    isCapoUpEnable = uiState.isCapoUpEnable,
                    onIsSimplifiedChordsChange = onIsSimplifiedChordsChangeCallback,
                    onSelectNotationClick = onSelectNotationClickCallback,
                    onCapoUpClick = onCapoUpClickCallback,
                    onCapoDownClick = onCapoDownClickCallback,
                    isSimplifiedChordsEnabled = uiState.isSimplifiedEnabled,
                    isSelectNotationEnabled = uiState.isNotationEnabled,
                    isDisplayChordsAvailable = false
                )
            }
        }
    }
}
