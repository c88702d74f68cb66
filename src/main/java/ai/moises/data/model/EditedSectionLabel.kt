/*
 * Pairs a section id with its edited label text.
 */
package ai.moises.data.model

data class EditedSectionLabel(val id: Long, val label: String)
