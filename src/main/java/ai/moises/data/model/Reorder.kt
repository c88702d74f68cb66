/*
 * Pairs two integers, from and to, compared by both fields.
 */
package ai.moises.data.model

data class Reorder(val from: Int, val to: Int)
