package ai.moises.data.datamapper

import ai.moises.data.model.SectionItem
import ai.moises.ui.common.mixersongsections.data.Section
import android.os.Bundle
import sections.ListEntry

object SectionItemMapper : DataMapper<SectionItem, ListEntry> {
    override fun map(bundle: Bundle?, data: SectionItem): ListEntry {
        return ListEntry(
            id = data.id,
            label = data.label,
            startTime = data.startTime,
            endTime = data.endTime,
            state =
                when (data.state) {
                    // Exhaustive when: a new SectionItem.State fails compilation until it is given
                    // a Section.State here.
                    SectionItem.State.Default -> Section.State.Default
                    SectionItem.State.Selected -> Section.State.Selected
                    SectionItem.State.Disabled -> Section.State.Disabled
                },
        )
    }
}
