/*
 * Lists the three states an option can take: active, hidden and blocked.
 */
package ai.moises.ui.songsettings

enum class OptionState {
    Active, Hidden, Blocked
}
