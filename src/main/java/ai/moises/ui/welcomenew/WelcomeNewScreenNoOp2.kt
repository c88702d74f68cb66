package ai.moises.ui.welcomenew

/**
 * Another empty callback, separate from WelcomeNewScreenNoOp1.
 */
internal val WelcomeNewScreenNoOp2: () -> Unit = {}
