package ai.moises.ui.recorder

/**
 * Returns a default empty action lambda.
 */
private fun EmptyAction(): () -> Unit = {}
