/*
 * Lists three player animation states: Idle, plus the Showing and Hiding transitions.
 */
package ai.moises.ui.mixerhost

enum class PlayerAnimationState {
    Idle, Showing, Hiding
}
