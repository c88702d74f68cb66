/*
 * Opens the fair usage form from the main activity, with the unlimited uploads banner as the
 * purchase source, whatever activity is passed in.
 */
package ai.moises.ui

import ai.moises.data.model.PurchaseSource
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda

internal class UnlimitedUploadsBannerListener(private val activity: MainActivity) : Lambda<Unit>(1), Function1<AppCompatActivity, Unit> {
    override fun invoke(fragment: AppCompatActivity) {
        activity.openFairUsageFormUrl(PurchaseSource.UnlimitedUploadsBanner)
    }
}
