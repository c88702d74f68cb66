package ai.moises.ui.selecttracks

/**
 * Status of the submission from this screen: [LoadingState], [SuccessState] or [Failure].
 */
abstract class SelectTracksStatus
