/*
 * A DataState subtype carrying a playlist as an ArrayList whose element type is left unspecified.
 */
package ai.moises.data

public data class Loaded(val playlist: ArrayList<*>) : DataState()
