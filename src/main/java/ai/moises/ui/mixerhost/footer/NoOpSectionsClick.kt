/*
 * Does nothing; stands in for the sections click in the footer preview.
 */
package ai.moises.ui.mixerhost.footer

internal object NoOpSectionsClick : () -> Unit {
    override fun invoke() = Unit
}
