/*
 * Builds the chord settings rows with Jetpack Compose, keeping all state in the caller: each
 * composable draws only from the values passed in and reports taps through callbacks, so a row
 * changes only after the caller recomposes it with new values. ChordNotationSetting draws one row
 * with a checkable toggle. ChordNotationSettings lists notation options lazily and reports which
 * one was tapped. ChordsSettings stacks the chord display, custom metronome, transposition and
 * chord notation rows in a column. Every row goes through settingItem, and each row picks its own
 * trailing control.
 */
package ai.moises.ui.chordsnotationsettings

import ai.moises.ui.common.settingItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Draws one row whose trailing toggle shows checked. The toggle is always passed enabled = true,
 * and the row adds no click handler of its own, so any tap handling has to come in through
 * modifier.
 */
@Composable
fun ChordNotationSetting(
    title: @Composable (() -> Unit),
    checked: Boolean,
    modifier: Modifier = Modifier,
    checkIcon: @Composable (() -> Unit),
) = settingItem(
        modifier = modifier,
        title = title,
        trailingContent = {
            CheckableToggle(
                selected = checked,
                enabled = true,
                checkIcon = checkIcon
            )
        },
    )

/**
 * Each entry's isSelected drives its toggle, and a tap anywhere on the row passes that entry to
 * onSettingSelected; choosing and storing the new selection is left to the caller.
 */
@Composable
fun ChordNotationSettings(
    chordNotationSettings: List<ChordNotationSetting>,
    modifier: Modifier = Modifier,
    onSettingSelected: ((ChordNotationSetting) -> Unit) = {},
) {
    LazyColumn(
        modifier = modifier
    ) {
        // stringResourceId is the item key, so it must be unique within the list, since Compose
        // rejects duplicate keys in a lazy list, and it lets rows keep their identity when entries
        // move.
        items(
            items = chordNotationSettings,
            key = { it.stringResourceId }
        ) { chordNotationSetting ->
            settingItem(
                modifier = Modifier.fillMaxWidth().clickable { onSettingSelected(chordNotationSetting) },
                title = { Text(text = stringResource(chordNotationSetting.stringResourceId)) },
                trailingContent = {
                    CheckableToggle(
                        selected = chordNotationSetting.isSelected,
                        enabled = true,
                        checkIcon = {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    )
                }
            )
        }
    }
}

/**
 * expanded shows the display chords row and showChromaticTransposition shows the transposition
 * row. pitchControlEnabled gates the metronome row and is also passed to the transposition row,
 * while togglesEnabled gates the chord notation row.
 */
@Composable
fun ChordsSettings(
    modifier: Modifier = Modifier,
    displayChordsEnabled: Boolean = false,
    enableCustomMetronome: Boolean = false,
    selectedChordNotationSettingLabel: String = "",
    selectedKeyNotationSettingValue: Int = 0,
    showChromaticTransposition: Boolean = false,
    transpositionEnabled: Boolean = false,
    allowEditPitch: Boolean = true,
    onDisplayChordsEnabledChange: ((Boolean) -> Unit) = {},
    onEnableCustomMetronomeChange: ((Boolean) -> Unit) = {},
    onChordNotationClick: (() -> Unit) = {},
    onKeyNotationClick: (() -> Unit) = {},
    onChromaticTranspositionClick: (() -> Unit) = {},
    pitchControlEnabled: Boolean = true,
    togglesEnabled: Boolean = true,
    expanded: Boolean = true,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        if (expanded) {
            // clickable comes before padding so the tap area covers the padded space. Both the row
            // tap and the checkbox send the negated current value, so false yields true either way
            // and the caller gets the same event from both.
            settingItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDisplayChordsEnabledChange.invoke(!displayChordsEnabled) }
                    .padding(horizontal = 24.dp, vertical = 14.dp),
                title = chordsSettingsDisplayChordsComposable,
                trailingContent = {
                    Checkbox(
                        checked = displayChordsEnabled,
                        onCheckedChange = onDisplayChordsEnabledChange
                    )
                }
            )
        }

        // When pitchControlEnabled is false, both the row click and the checkbox are disabled, so
        // onEnableCustomMetronomeChange cannot fire from this row.
        settingItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = pitchControlEnabled) {
                    onEnableCustomMetronomeChange.invoke(!enableCustomMetronome)
                }
                .padding(horizontal = 24.dp, vertical = 14.dp),
            title = chordsSettingsEnableCustomMetronomeComposable,
            trailingContent = {
                Checkbox(
                    checked = enableCustomMetronome,
                    enabled = pitchControlEnabled,
                    onCheckedChange = onEnableCustomMetronomeChange
                )
            },
            enabled = pitchControlEnabled
        )

        // This row has no row-level click, so only its two buttons act. Their enabled states come
        // from transpositionEnabled and allowEditPitch, independent of pitchControlEnabled, which
        // goes only to settingItem.
        if (showChromaticTransposition) {
            settingItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 14.dp),
                title = chordsTranspositionComposable,
                trailingContent = {
                    Row {
                        IconButton(onClick = onKeyNotationClick, enabled = transpositionEnabled) {
                            Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
                        }
                        // The number is printed with toString alone, so 3 shows "3" and -2 shows
                        // "-2", with no plus sign on positive values.
                        Text(text = selectedKeyNotationSettingValue.toString())
                        IconButton(onClick = onChromaticTranspositionClick, enabled = allowEditPitch) {
                            Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                        }
                    }
                },
                enabled = pitchControlEnabled
            )
        }

        // onChordNotationClick runs only while togglesEnabled is true; the row itself shows the
        // current notation label followed by an arrow.
        settingItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = togglesEnabled) { onChordNotationClick() }
                .padding(horizontal = 24.dp, vertical = 14.dp),
            title = chordsSettingsChordNotationComposable,
            trailingContent = {
                Row {
                    Text(text = selectedChordNotationSettingLabel)
                    Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
            },
            enabled = togglesEnabled
        )
    }
}
