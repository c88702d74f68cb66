/*
 * Signals a failed task submission, using the caller's text as the exception message.
 */
package ai.moises.exception

class TaskSubmissionFailedException(override val message: String) : Exception(message)
