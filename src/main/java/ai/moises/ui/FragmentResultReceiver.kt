/*
 * Handles a fragment result by queuing an upload banner listener until the activity is resumed.
 * The bundle and request key are ignored, so kind alone picks the banner.
 */
package ai.moises.ui

import android.os.Bundle
import ai.moises.extension.doWhenActivityResumed
import androidx.fragment.app.FragmentResultListener

class FragmentResultReceiver(private val activity: MainActivity, private val kind: Int):
    FragmentResultListener
{


    override fun onFragmentResult(requestKey: String, bundle: Bundle) {

        when (kind) {
            0 -> {
                activity.doWhenActivityResumed(UnlimitedUploadsBannerListener(activity))
            }

            else -> {
                activity.doWhenActivityResumed(PlaylistUnlimitedUploadBannerListener(activity))
            }
        }
    }
}
