/*
 * A no-argument callback whose invoke returns without doing anything.
 */
package ai.moises.ui.playlist.invitemembers

internal object ContentEmptyRefresh : () -> Unit {
    override fun invoke() {
        // empty
    }
}
