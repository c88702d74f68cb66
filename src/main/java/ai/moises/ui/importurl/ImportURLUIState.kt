package ai.moises.ui.importurl

import app.helpers.AppUtils

/**
 * Immutable snapshot; the view model swaps in whole copies and never changes a field in place.
 */
data class ImportURLUIState(
    val status: AppUtils?,
    val hasDefaultSeparation: Boolean,
)
