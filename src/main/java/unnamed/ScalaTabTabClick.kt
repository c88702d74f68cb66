package unnamed

import androidx.compose.runtime.MutableState

/**
 * Sets the flag before forwarding the click, so this selection change slides instead of snapping.
 */
internal fun ScalaTabTabClick(
  canAnimateIndicator: MutableState<Boolean>,
  onTabSelected: (Int) -> Unit,
  index: Int
): () -> Unit = {
  // The indicator may animate once a tab has been clicked
  if (!canAnimateIndicator.value) canAnimateIndicator.value = true

  onTabSelected(index)
}
