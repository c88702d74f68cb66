/*
 * Shows the upload banner for true and sets it GONE for false.
 */
package ai.moises.ui.mixerhost

import androidx.core.view.isVisible

internal class MixerHostUploadBannerObserver(
    private val fragment: MixerHostFragment
) : (Boolean) -> Unit {
    override fun invoke(showUploadBanner: Boolean) {
        fragment.viewBinding.uploadBanner.isVisible = showUploadBanner
    }
}
