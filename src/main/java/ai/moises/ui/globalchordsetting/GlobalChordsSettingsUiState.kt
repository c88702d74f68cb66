/*
 * Immutable snapshot of the three values the global chord settings screen shows.
 */
package ai.moises.ui.globalchordsetting

public data class GlobalChordsSettingsUiState(
  @JvmField public val isDisplayingChords: Boolean,
  @JvmField public val isSimplified: Boolean,
  @JvmField public val selectedNotation: String
)
