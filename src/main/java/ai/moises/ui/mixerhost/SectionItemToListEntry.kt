package ai.moises.ui.mixerhost

import ai.moises.ui.common.mixersongsections.data.Section
import ai.moises.data.datamapper.SectionItemMapper
import ai.moises.data.model.SectionItem

internal object SectionItemToListEntry : (SectionItem) -> Section {
    /**
     * Passes null as the first mapper argument. The cast throws ClassCastException if the mapper
     * returns anything other than a Section.
     */
    override fun invoke(sectionItem: SectionItem): Section =
        SectionItemMapper.map(null, sectionItem)
}
