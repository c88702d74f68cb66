/*
 * Predicate that matches a section whose isSelected flag is set.
 */
package ai.moises.ui.common.mixersongsections

import ai.moises.ui.common.mixersongsections.data.Section

internal val SelectedEntryPredicate: (Section) -> Boolean = { it.isSelected }
