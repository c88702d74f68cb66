/*
 * Predicate that matches a section whose isFocused flag is set.
 */
package ai.moises.ui.common.mixersongsections

import ai.moises.ui.common.mixersongsections.data.Section

internal val FocusedEntryPredicate: (Section) -> Boolean = { it.isFocused }
