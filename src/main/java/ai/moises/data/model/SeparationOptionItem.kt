/*
 * Models rows of a separation options list as two cases: a header holding title and description
 * resources, and a track option.
 */
package ai.moises.data.model

import ai.moises.R
import androidx.annotation.StringRes

sealed class SeparationOptionItem {
  data class SeparationHeaderItem(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
  ) : SeparationOptionItem()

  /**
   * Defaults are computed from taskSeparationType: title falls back to a fixed string, description
   * prefers the short text, and tracksSize is 0.
   */
  data class SeparationTracksItem(
    val taskSeparationType: TaskSeparationType? = null,

    @StringRes val title: Int? = taskSeparationType?.titleRes
      ?: R.string.model_fine_tune_separating_vocals_description,

    @StringRes val description: Int? = taskSeparationType?.shortDescriptionRes
      ?: taskSeparationType?.descriptionRes,

    val tracksSize: Int = taskSeparationType?.tracksSize ?: 0,
    val isBlocked: Boolean = false,
    val isEnabled: Boolean = true,
    val isAvailable: Boolean = false,
    val hiFi: Boolean = false,
  ) : SeparationOptionItem()
}
