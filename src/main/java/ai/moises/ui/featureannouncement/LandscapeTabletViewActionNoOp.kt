/*
 * Shared action callback of type () -> Unit whose invoke does nothing.
 */
package ai.moises.ui.featureannouncement

internal object LandscapeTabletViewActionNoOp : () -> Unit {
    override fun invoke() {}
}
