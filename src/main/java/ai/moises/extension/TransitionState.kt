/*
 * Two states a transition can be in: expanded or collapsed.
 */
package ai.moises.extension

enum class TransitionState {
    Expanded, Collapsed
}
