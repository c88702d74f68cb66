/*
 * Dismisses the banner held in MainActivity's weak reference; a missing or cleared reference makes
 * this do nothing.
 */
package ai.moises.ui

import androidx.appcompat.app.AppCompatActivity

internal class RemoveBannerOnResume(
    private val activity: MainActivity
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        activity.activityReference?.get()?.apply {
            dismiss()
        }
    }
}
