package ai.moises.ui.importurl

import app.helpers.AppUtils

/**
 * Result case carrying the exception that stopped the operation.
 */
data class Failure(
    val exception: Exception
) : AppUtils()
