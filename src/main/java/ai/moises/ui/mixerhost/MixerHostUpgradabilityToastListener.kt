/*
 * Applies the song upgrade on the host fragment each time the toast's action button is clicked.
 */
package ai.moises.ui.mixerhost

import ai.moises.scalaui.component.toast.ScalaUIToast

class MixerHostUpgradabilityToastListener(
    val fragment: MixerHostFragment
) : ScalaUIToast.Config.OnActionButtonClickedListener() {
    override fun onActionButtonClicked() {
        fragment.applySongUpgrade()
    }
}
