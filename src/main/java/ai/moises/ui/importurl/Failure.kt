/*
 * Holds the exception that caused a failed import as one ImportURLStatus variant.
 */
package ai.moises.ui.importurl


data class Failure(
    val exception: Exception
) : ImportURLStatus()
