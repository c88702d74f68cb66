package ai.moises.ui

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.component.toast.ScalaUIToast
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a toast on the activity. The listener argument is not used; icon, text, highlightText and
 * duration are forwarded unchanged, together with the activity's bottom offset.
 */
internal class ShowToastCallback(
    private val activity: MainActivity,
    private val icon: Int,
    private val text: String,
    private val highlightText: String?,
    private val duration: ScalaUIToast.ToastDuration,
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        activity.run {
            // Prefer the top fragment's child manager, fall back to the activity's own
            getCurrentFragment()?.let {
                ToastUtils.showToast(
                    activity,
                    it.getChildFragmentManagerOrNull() ?: supportFragmentManager,
                    text, highlightText, icon, getBottomOffset(), duration
                )
            } ?: ToastUtils.showToast(activity, supportFragmentManager, text, highlightText, icon, getBottomOffset(), duration)
        }
    }
}
