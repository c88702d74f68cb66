/*
 * Empty () -> Unit handler: invoking it does nothing and returns Unit.
 */
package ai.moises.ui.welcomenew

internal val ActionsGetStartedNoOp: () -> Unit = {}
