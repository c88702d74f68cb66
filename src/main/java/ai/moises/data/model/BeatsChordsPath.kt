/*
 * Wraps a path string that only data-class methods such as equals and toString read.
 */
package ai.moises.data.model

data class BeatsChordsPath(private val path: String)
