package ai.moises.extension

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// The forms of the helpers in Extensions.kt that callers use with the receiver as first argument.

fun colorStateList(color: Int): ColorStateList = color.colorStateList()

fun getFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.getFragmentManagerOrNull()

fun hideKeyboardAndClearFocus(context: Context, view: View) = context.hideKeyboardAndClearFocus(view)

fun setHapticOnTouch(view: View) = view.setHapticOnTouch()

fun fadeIn(view: View) = view.fadeIn()

fun setAccessibilityImportant(view: View, important: Boolean) = view.setAccessibilityImportant(important)

fun visibleRectOnScreen(view: View, visibleOnly: Boolean) = view.visibleRectOnScreen(visibleOnly)

fun excludeFromAccessibility(viewGroup: android.view.ViewGroup) = viewGroup.excludeFromAccessibility()

fun announceFocused(view: View) = view.announceFocused()

fun announceSelected(view: View) = view.announceSelected()

fun copyToClipboard(context: android.content.Context, text: String, label: String) = context.copyToClipboard(text, label)

fun shareViaBroadcast(context: android.content.Context, shareSource: ai.moises.data.model.ShareSource) =
    context.shareViaBroadcast(shareSource)

fun formatSignedMinutesSeconds(time: Long): String = time.formatSignedMinutesSeconds()

fun formatMinutesSecondsCentis(time: Long): String = time.formatMinutesSecondsCentis()

fun formatHoursMinutesSeconds(time: Long): String = time.formatHoursMinutesSeconds()

fun addFullScreenFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) =
    fragmentManager.addFullScreenFragment(fragment, tag)

fun whenLifecycleReady(view: View, block: (androidx.lifecycle.LifecycleOwner) -> Unit) = view.whenLifecycleReady(block)

fun isLargeScreenComposable(configuration: android.content.res.Configuration, activity: android.app.Activity): Boolean =
    configuration.isLargeScreenComposable(activity)

fun setupFocusAccessibility(view: View, next: View) = view.setupFocusAccessibility(next)
