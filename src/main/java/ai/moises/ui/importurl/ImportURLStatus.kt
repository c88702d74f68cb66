package ai.moises.ui.importurl

/**
 * Status of the import: LoadingState, SubmitSuccessState, InputDescriptionSuccess or Failure.
 */
abstract class ImportURLStatus
