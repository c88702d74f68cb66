package ai.moises.scalaui.component.toast

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

/**
 * Shows [ScalaUIToast]s, updating a toast that is already showing instead of adding another one.
 */
object ToastLauncher {
    /**
     * Displays a toast message in the application's UI. If there is already an active toast, it updates the existing toast;
     * otherwise, it creates a new toast and shows it.
     *
     * @param fragmentManager The FragmentManager to handle transactions for showing the toast.
     * @param text The main text content of the toast.
     * @param actionText Optional text for the action button in the toast. Defaults to null.
     * @param iconRes Optional resource ID for an icon to be displayed in the toast.
     * @param duration The display duration of the toast. Defaults to [ScalaUIToast.ToastDuration.Short].
     * @param verticalOffset The vertical offset for the toast position on the screen. Defaults to 0.
     * @param isCloseable Flag indicating whether the toast has a close button. Defaults to false.
     * @param listener Optional listener for action button clicks. Defaults to null.
     * @return The [ScalaUIToast] instance that was either updated or newly created.
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        text: CharSequence?,
        actionText: CharSequence? = null,
        @DrawableRes iconRes: Int?,
        duration: ScalaUIToast.ToastDuration = ScalaUIToast.ToastDuration.Short,
        verticalOffset: Int = 0,
        isCloseable: Boolean = false,
        listener: ScalaUIToast.Config.OnActionButtonClickedListener? = null
    ): ScalaUIToast {
        // Inside with, this is the config, so this@with in apply still means the config rather
        // than the new toast.
        with(
            ScalaUIToast.Config(
                text = text,
                actionText = actionText,
                iconRes = iconRes,
                duration = duration,
                verticalOffset = verticalOffset,
                isCloseable = isCloseable,
                onActionButtonClickedListener = listener
            )
        ) {
            // An existing toast is reused only when it is found under this tag, is added and is
            // not being removed. Any other match, or no match, leads to a new toast.
            val toast = fragmentManager
                .findFragmentByTag("ai.moises.scalaui.component.toast.ScalaUIToast")
                ?.takeIf { it.isAdded && !it.isRemoving } as? ScalaUIToast
            // Reuse calls update with the new config instead of adding a second fragment under the
            // same tag.
            return toast?.also { it.update(this) } ?: ScalaUIToast().apply {
                // The config goes into the arguments under "ARG_CONFIG" before show registers the
                // toast. The tag passed to show must equal the lookup tag, or later calls never find
                // this toast.
                arguments = bundleOf("ARG_CONFIG" to this@with)
                show(fragmentManager, "ai.moises.scalaui.component.toast.ScalaUIToast")
            }
        }
    }
}
