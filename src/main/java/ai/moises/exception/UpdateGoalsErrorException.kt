/*
 * Signals a failed goals update, using the given text as its message.
 */
package ai.moises.exception

class UpdateGoalsErrorException(override val message: String) : Exception(message)
