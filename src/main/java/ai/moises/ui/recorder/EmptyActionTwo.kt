package ai.moises.ui.recorder

/**
 * Returns a secondary default empty action lambda.
 */
private fun EmptyActionTwo(): () -> Unit = {}
