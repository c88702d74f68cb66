/*
 * Opens the fair usage form from the main activity, recording the playlist unlimited upload banner
 * as its purchase source.
 */
package ai.moises.ui

import ai.moises.data.model.PurchaseSource
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda

internal class PlaylistUnlimitedUploadBannerListener(private val activity: MainActivity) : Lambda<Unit>(1), Function1<AppCompatActivity, Unit> {
    override fun invoke(fragment: AppCompatActivity) {
        activity.openFairUsageFormUrl(PurchaseSource.PlaylistUnlimitedUploadBanner)
    }
}
