/*
 * An exception with a fixed message saying that a task could not be set.
 */
package ai.moises.exception

class UnreacheableSongInQueueException : Exception("Couldn't set task.")
