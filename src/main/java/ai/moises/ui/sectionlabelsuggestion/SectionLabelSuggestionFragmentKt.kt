/*
 * Renders the section label options as a scrolling Compose list. SuggestionsList draws one
 * MenuItem for each LabelSuggestionState, in list order. A row click passes that state back
 * through onItemClick, so the caller decides what a selection does. Each option's isSelected flag
 * sets its text colour and whether a tinted check image is shown. The caller owns the
 * LazyListState and the interaction State and passes them in.
 */
package ai.moises.ui.sectionlabelsuggestion

import ai.moises.R
import ai.moises.extension.interactable
import ai.moises.extension.verticalFadingEdgeWithBrush
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One full-width row. clickable comes before padding in the chain, so the padded area around the
 * text also takes the click.
 */
@Composable
fun MenuItem(
    text: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Selected text uses the same primary colour that tints the check image.
    val textColor = if (isSelected) {
        ScalaTheme.colors.primary
    } else {
        ScalaTheme.colors.textPrimaryPressed
    }
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(
                horizontal = 32.dp,
                vertical = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With 16dp padding above and below, each row is at least 24 + 2×16 = 56dp tall.
        Text(
            text = text,
            modifier = Modifier.defaultMinSize(minHeight = 24.dp),
            color = textColor,
            style = AppTypography.body2
        )
        // Only selected rows get the check image, and SpaceBetween places it at the far end from
        // the text.
        if (isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_item_selected),
                contentDescription = "",
                colorFilter = ColorFilter.tint(ScalaTheme.colors.primary)
            )
        }
    }
}

@Composable
internal fun SuggestionsList(
    labelSuggestions: List<LabelSuggestionState>,
    listState: LazyListState,
    isInteractingState: State<Boolean>,
    modifier: Modifier = Modifier,
    onItemClick: (LabelSuggestionState) -> Unit = {}
) {
    // The same listState drives the LazyColumn and is passed to the fading-edge modifier, along
    // with a 24dp size and a solid textPrimary brush. The last row sits above 30dp of bottom
    // padding.
    LazyColumn(
        modifier = modifier
            .interactable(
                isInteractingState
            )
            .verticalFadingEdgeWithBrush(
                listState,
                24.dp,
                SolidColor(ScalaTheme.colors.textPrimary)
            ),
        state = listState,
        contentPadding = PaddingValues(bottom = 30.dp)
    ) {
        // Each click lambda captures its own LabelSuggestionState, so onItemClick receives the
        // tapped option.
        items(labelSuggestions) { labelSuggestion ->
            MenuItem(
                labelSuggestion.text,
                isSelected = labelSuggestion.isSelected,
                onClick = { onItemClick(labelSuggestion) }
            )
        }
    }
}
