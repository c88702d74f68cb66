/*
 * Composable callback that renders LimitedCompassesEmptyMessage again with the item height,
 * modifier, lock action and message captured at construction.
 */
package ai.moises.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class LimitedCompassesEmptyMessageContent(
  private val itemHeight: Float,
  private val modifier: Modifier,
  private val onLockClick: () -> Unit,
  private val message: String,
  private val changed: Int,
  private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, flags: Int) {
    // The flags argument is ignored; the stored changed flags, with their lowest bit set, are
    // passed on instead.
    LimitedCompassesEmptyMessage(
      itemHeight,
      modifier,
      onLockClick,
      message,
      composer,
      updateChangedFlags(changed or 1),
      defaultFlags,
    )
  }
}
