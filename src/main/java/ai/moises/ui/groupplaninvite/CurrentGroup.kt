/*
 * Pairs the two display strings for a group the user joined but does not own.
 */
package ai.moises.ui.groupplaninvite

data class CurrentGroup(
    val name: String,
    val ownerName: String,
)
