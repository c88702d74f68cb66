/*
 * Submission status that carries the error message to show.
 */
package ai.moises.ui.recorder

data class Failure(val errorMessage: String) : SubmitStatuses()
