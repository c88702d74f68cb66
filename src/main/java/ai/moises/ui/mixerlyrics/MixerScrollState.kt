/*
 * Three states of a scroll drag, with no behavior attached.
 */
package ai.moises.ui.mixerlyrics

enum class MixerScrollState {
    Idle, DraggingUp, StopDragging
}
