package ai.moises.ui.selecttracks

import status.ApplicationScopeProvider

/**
 * Failure status carrying the exception; it fits SelectTracksUiState.status.
 */
data class Failure(
    val exception: Exception
): ApplicationScopeProvider<Nothing>()
