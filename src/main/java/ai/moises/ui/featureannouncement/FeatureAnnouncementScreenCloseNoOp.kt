/*
 * Shared close callback of type () -> Unit whose invoke does nothing.
 */
package ai.moises.ui.featureannouncement

internal object FeatureAnnouncementScreenCloseNoOp : () -> Unit {
    override fun invoke() {}
}
