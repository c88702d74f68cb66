package ai.moises.ui.common.mixersongsections

import sectionitem.ListEntry

/**
 * Matches focused entries, for use with find, any or filter.
 */
internal val FocusedEntryPredicate: (ListEntry) -> Boolean = { it.isFocused }
