/*
 * Tells a regular beat apart from a downbeat.
 */
package ai.moises.data.model

enum class BeatType {
    Beat,
    DownBeat
}
