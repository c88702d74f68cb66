/*
 * Renders a list of chord notation choices as rows, each with a title and a trailing check mark
 * for the selected entry. ChordNotationSettings turns each ChordNotationSettingItem into a
 * ChordNotationSetting row and passes its selection flag down. Taps are reported through
 * onChordNotationClick, but selection state lives with the caller, who must supply new items to
 * move the check. Test tags carry each row's list index.
 */
package ai.moises.ui.chordsnotationsettings

import ai.moises.R
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * One Material 3 ListItem row. The headline and icon are slots, so the caller decides their
 * content, while the row only controls when the icon appears.
 */
@Composable
fun ChordNotationSetting(
    title: @Composable () -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    checkIcon: @Composable () -> Unit
) {
    ListItem(
        headlineContent = title,
        modifier = modifier,
        trailingContent = {
            // The check icon is only shown while the notation is selected
            AnimatedVisibility(visible = isSelected) {
                checkIcon()
            }
        }
    )
}

/**
 * The whole row, including its 24dp by 14dp padding, is clickable, because clickable is applied
 * before padding. A click passes back the row's ChordNotation, not its index.
 */
@Composable
fun ChordNotationSettings(
    chordNotationSettings: List<ChordNotationSettingItem>,
    modifier: Modifier = Modifier,
    onChordNotationClick: (ChordNotation) -> Unit = {},
) {
    LazyColumn(modifier = modifier) {
        // Keys are list positions, so each key is unique even if the same notation appears twice.
        // A row keeps its key when the items are reordered.
        itemsIndexed(
            items = chordNotationSettings,
            key = { index, _ -> index.toLong() }
        ) { index, chordNotationSetting ->
            ChordNotationSetting(
                title = {
                    chordNotationSetting.chordNotation.titleRes?.let {
                        // If titleRes is null, the row gets no headline text.
                        Text(
                            text = stringResource(id = it),
                            modifier = Modifier.testTag("chord_notation_item_title_$index")
                        )
                    }
                },
                isSelected = chordNotationSetting.isSelected,
                modifier = Modifier
                    .testTag("chord_notation_item_$index")
                    .fillMaxWidth()
                    .clickable(
                        onClick = { onChordNotationClick(chordNotationSetting.chordNotation) }
                    )
                    .padding(horizontal = 24.dp, vertical = 14.dp),
                checkIcon = {
                    if (chordNotationSetting.isSelected) {
                        // The image is also gated on isSelected. On deselection it leaves the
                        // composition at once, so the exit animation has no icon to show.
                        Image(
                            painter = painterResource(R.drawable.ds_ic_select_all),
                            contentDescription = "",
                            modifier = Modifier.testTag("chord_notation_item_check_$index")
                        )
                    }
                }
            )
        }
    }
}

@Preview
@Composable
private fun ChordNotationSettingsPreview() {
    ScalaTheme {
        // Shows one row per notation, with Standard selected.
        ChordNotationSettings(
            chordNotationSettings = ChordNotation.entries.map { entry ->
                ChordNotationSettingItem(
                    chordNotation = entry,
                    isSelected = entry == ChordNotation.Standard
                )
            }
        )
    }
}
