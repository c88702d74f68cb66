/*
 * A task-creation result that carries the exception which stopped validation.
 */
package ai.moises.domain.interactor.taskcreation

data class Failure(val exception: Exception) : TaskCreationBase()
