/*
 * Kinds of rows the sections list can show: a section, a locked entry or a loading placeholder.
 */
package ai.moises.ui.common.mixersongsections.adapter

internal enum class ItemType {
    Section,
    Lock,
    Loading
}
