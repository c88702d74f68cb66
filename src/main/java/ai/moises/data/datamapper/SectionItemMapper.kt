/*
 * Converts a data-layer SectionItem into the mixer UI's Section, copying id, label and times. Each
 * state maps to the state of the same name; the when must be exhaustive, so a new SectionItem
 * state has to be handled here.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.SectionItem
import ai.moises.ui.common.mixersongsections.data.Section
import android.os.Bundle

object SectionItemMapper : DataMapper<SectionItem, Section> {
    override fun map(bundle: Bundle?, data: SectionItem): Section {
        return Section(
            id = data.id,
            label = data.label,
            startTime = data.startTime,
            endTime = data.endTime,
            state =
                when (data.state) {
                    SectionItem.State.Default -> Section.State.Default
                    SectionItem.State.Selected -> Section.State.Selected
                    SectionItem.State.Disabled -> Section.State.Disabled
                },
        )
    }
}
