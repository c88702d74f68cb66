package ai.moises.ui

import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.domain.interactor.taskcreation.DefaultTaskCreation
import ai.moises.domain.interactor.taskcreation.Failure

/**
 * Checks whether a new task may be created. Runs [onSuccess] if so; on failure the error
 * is shown and reported to analytics.
 */
suspend fun MainActivity.awaitTaskCreationValidation(onSuccess: () -> Unit) {
    mainViewModel.taskCreationInteractor.validateTaskCreation().also { interactorResult ->
        when (interactorResult) {
            // Only DefaultTaskCreation runs onSuccess; results that are neither it nor Failure do
            // nothing.
            is DefaultTaskCreation -> {
                onSuccess()
            }
            is Failure -> {
                // On Failure, onSuccess never runs; the error is shown, then reported to
                // analytics.
                handleTaskCreationError(interactorResult.exception)
                AnalyticsManager.instance
                    .register(ExceptionEvent("MainActivity.validateTaskCreation", interactorResult.exception))
            }
            else -> Unit
        }
    }
}
