package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.ui.common.togglebutton.ToggleButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

/**
 * The mixer host's row of feature buttons (shown when the new chords menu is on): one labelled
 * button per feature, each handing its click to the host; the settings button carries the
 * settings badge while the view model shows it. The chord grid's and the lyrics' buttons show the footer's states.
 */
@Composable
fun MixerFeatureButtons(
    viewModel: MixerHostViewModel,
    onChordsClick: () -> Unit,
    onMetronomeClick: () -> Unit,
    onCountInClick: () -> Unit,
    onTrimClick: () -> Unit,
    onPitchClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onGridClick: () -> Unit,
    onLyricsClick: () -> Unit,
) {
    val isSettingsBadgeVisible by viewModel.isSettingsBadgeVisible.collectAsState()
    val footerState by viewModel.footerState.collectAsState()
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        ToggleButton(uiState = footerState.lyricsButton, onClick = onLyricsClick, modifier = Modifier.testTag("lyrics_button"))
        TextButton(onClick = onChordsClick) { Text(stringResource(R.string.settings_chords)) }
        ToggleButton(uiState = footerState.gridButton, onClick = onGridClick, modifier = Modifier.testTag("chords_grid_button"))
        TextButton(onClick = onMetronomeClick) { Text(stringResource(R.string.metronome)) }
        TextButton(onClick = onCountInClick) { Text(stringResource(R.string.mixer_feature_count_in)) }
        TextButton(onClick = onTrimClick) { Text(stringResource(R.string.mixer_feature_trim)) }
        TextButton(onClick = onPitchClick) { Text(stringResource(R.string.mixer_feature_pitch)) }
        TextButton(onClick = onSettingsClick) {
            BadgedBox(badge = {
                if (isSettingsBadgeVisible) Badge { Text(stringResource(R.string.mixer_feature_settings_badge)) }
            }) { Text(stringResource(R.string.settings)) }
        }
    }
}
