/*
 * Defers banner removal by running RemoveBannerOnResume once MainActivity is resumed; the passed
 * activity is not used.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import androidx.appcompat.app.AppCompatActivity

internal class RemoveBannerCallback(
    private val activity: MainActivity
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        activity.doWhenActivityResumed(RemoveBannerOnResume(activity))
    }
}
