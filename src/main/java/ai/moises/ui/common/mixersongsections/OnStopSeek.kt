/*
 * Ends a seek by clearing isFocused on every section via setSections.
 */
package ai.moises.ui.common.mixersongsections

internal fun onStopSeek(viewModel: SectionViewModel) {
    viewModel.apply {
        setSections(sections.map { it.copy(isFocused = false) })
    }
}
