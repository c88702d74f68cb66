/*
 * Draws the top bar of the label suggestion sheet as one text taken from a string resource.
 */
package ai.moises.ui.sectionlabelsuggestion

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun SectionLabelSuggestionTopBar() {
    Text(
        text = stringResource(R.string.section_brackets_label),
    )
}
