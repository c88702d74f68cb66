package ai.moises.ui.mixerhost

import ai.moises.data.datamapper.SectionItemMapper
import ai.moises.data.model.SectionItem
import model.ListEntry

internal object SectionItemToListEntry : (SectionItem) -> ListEntry {
    /**
     * Passes null as the first mapper argument. The cast throws ClassCastException if the mapper
     * returns anything other than a ListEntry.
     */
    override fun invoke(sectionItem: SectionItem): ListEntry =
        SectionItemMapper.map(null, sectionItem) as ListEntry
}
