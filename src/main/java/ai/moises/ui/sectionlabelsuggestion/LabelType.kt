/*
 * Tells preset label suggestions apart from the custom entry, which the fragment reports
 * differently.
 */
package ai.moises.ui.sectionlabelsuggestion

enum class LabelType {
    Regular,
    Custom,
}
