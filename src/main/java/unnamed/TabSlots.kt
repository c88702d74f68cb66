/*
 * Keys that tell apart the tab list and indicator subcompositions in TabRow.
 */
package unnamed

enum class TabSlots {
    Tabs, Indicator
}
