package ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.constants

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object SharedStrings {
    const val NOT_NULL_PARAMETER_NAME = "NOT_NULL_PARAMETER_NAME"
}
