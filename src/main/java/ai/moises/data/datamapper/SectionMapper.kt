/*
 * Converts a data-model Section into a SectionItem; isSelected gives Selected and otherwise
 * Default, so Disabled is never produced here.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.Section
import ai.moises.data.model.SectionItem
import android.os.Bundle

object SectionMapper : DataMapper<Section, SectionItem> {
    override fun map(bundle: Bundle?, data: Section): SectionItem {
        return SectionItem(
            id = data.id,
            label = data.label,
            startTime = data.startTime,
            endTime = data.endTime,
            state = if (data.isSelected) SectionItem.State.Selected else SectionItem.State.Default,
        )
    }
}
