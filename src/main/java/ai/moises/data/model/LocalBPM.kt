/*
 * Mutable pairing of a Long time with a BPM value.
 */
package ai.moises.data.model

data class LocalBPM(var time: Long, var bpm: BPM)
