package ai.moises.domain.sectionprovider

import ai.moises.R
import ai.moises.data.model.SectionItem
import ai.moises.data.model.SectionResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * SectionLabelRenameCollector is a custom collector that transforms SectionState results
 * by renaming short section labels to include the resource string prefix.
 * If the label length is less than or equal to 2, it prepends the string resource to the label.
 */
class SectionLabelRenameCollector(
    private val downstream: FlowCollector<SectionState>,
    private val labelRenameFactory: SectionLabelRenameProviderFactory,
) : FlowCollector<SectionState> {

    /**
     * A SectionSuccess with a null result is re-wrapped as SectionSuccess(null). Every other state
     * passes through unchanged.
     */
    override suspend fun emit(value: SectionState) {
        // Apply transformation to section results
        val newValue = when (value) {
            is SectionSuccess -> {
                val result = value.result
                val transformedResult = result?.let {
                    val updatedList = it.sections
                        .map { section ->
                            // Rename labels that are too short (<=2 characters)
                            val label = if (section.label.length <= 2) {
                                // For example, a label "A1" becomes the prefix, a space and "A1",
                                // while a three-character label stays as is. An empty label also
                                // gets the prefix and a trailing space.
                                val prefix = labelRenameFactory.resourceProvider.getString(R.string.SectionIndexGenerator_section)
                                "$prefix ${section.label}"
                            } else {
                                section.label
                            }
                            // Create a new section item with the transformed label
                            section.copy(label = label)
                        }
                    // Return an updated SectionResult with the transformed sections
                    it.copy(sections = updatedList)
                }
                // Wrap in a new SectionSuccess with the transformed result
                SectionSuccess(transformedResult)
            }
            else -> value  // Pass through if not a success state
        }
        // Forward the transformed or original value to downstream
        downstream.emit(newValue)
    }
}
