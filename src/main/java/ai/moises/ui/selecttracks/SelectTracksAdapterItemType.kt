/*
 * Marks each row in the select tracks list as a header or an option.
 */
package ai.moises.ui.selecttracks

enum class SelectTracksAdapterItemType {
    Header, Option
}
