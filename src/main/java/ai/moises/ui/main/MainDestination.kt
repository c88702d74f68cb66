/*
 * Enumerates the four destinations of the main screen, with no data attached to any of them.
 */
package ai.moises.ui.main

enum class MainDestination {
    Welcome, UserSign, Home, SkillsAndGoals
}
