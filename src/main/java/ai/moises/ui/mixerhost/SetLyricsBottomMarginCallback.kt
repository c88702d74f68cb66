/*
 * Pads the found mixer fragment's bottom by the new height only below Android 12, and otherwise,
 * or without that fragment, does nothing.
 */
package ai.moises.ui.mixerhost

import android.os.Build

internal class SetLyricsBottomMarginCallback(
    private val host: MixerHostFragment,
) : (Int, Int) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") heightBefore: Int, heightNow: Int) {
        val lyricsPage = host.findMixerFragment() ?: return
        val currentSDK = Build.VERSION.SDK_INT
        if (currentSDK < Build.VERSION_CODES.S) {
            lyricsPage.applyBottomPadding(heightNow)
        }
    }
}
