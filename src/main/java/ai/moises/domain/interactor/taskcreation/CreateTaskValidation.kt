package ai.moises.domain.interactor.taskcreation

/**
 * The task-creation validator that TaskCreationInteractorImpl is built with; the interactor runs
 * its checks itself and calls no member on it.
 */
class CreateTaskValidation
