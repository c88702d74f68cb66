/*
 * Previews ScalaTab with three tabs and the first one selected; clicks never change the selection.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// region content-preview
@Preview
@Composable
fun ScalaTabPreview() {
  ScalaTab(
    tabs = listOf("Tab 1", "Tab 2", "Tab 3"),
    selectedTabIndex = 0,
    onTabSelected = ScalaTabPreviewOnSelect
  )
}
// endregion
