/*
 * Empty () -> Unit handler: calling it has no effect and returns Unit.
 */
package ai.moises.ui.welcomenew

internal val ActionsLoginNoOp: () -> Unit = {}
