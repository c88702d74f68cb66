package ai.moises.ui.common.mixersongsections

import sectionitem.ListEntry

/**
 * Matches selected entries, for use with find, any or filter.
 */
internal val SelectedEntryPredicate: (ListEntry) -> Boolean = { it.isSelected }
