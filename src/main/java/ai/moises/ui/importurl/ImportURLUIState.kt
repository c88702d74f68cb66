/*
 * Immutable screen state: the current import status and the default-separation flag.
 */
package ai.moises.ui.importurl


data class ImportURLUIState(
    val status: ImportURLStatus?,
    val hasDefaultSeparation: Boolean,
)
