package ai.moises.ui.welcomenew

/**
 * Empty () -> Unit: invoking it does no work and returns Unit.
 */
internal val WelcomeNewScreenGetStartedNoOp: () -> Unit = {}
