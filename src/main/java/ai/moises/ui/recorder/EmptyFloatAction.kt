package ai.moises.ui.recorder

/**
 * Returns a default empty float action lambda.
 */
private fun EmptyFloatAction(): (Float) -> Unit = {}
