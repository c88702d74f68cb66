package ai.moises.ui.welcomenew

/**
 * Another empty callback, separate from WelcomeNewScreenGetStartedNoOp.
 */
internal val WelcomeNewScreenLoginNoOp: () -> Unit = {}
