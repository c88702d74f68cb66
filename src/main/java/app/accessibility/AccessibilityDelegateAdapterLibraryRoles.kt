// Library roles of the merged accessibility delegate AccessibilityDelegateAdapter, kept apart from
// its app roles. Each repeats code of a library on the class path (Material bottom sheet dialog,
// button toggle group, calendar, checkable image button, navigation menu item, transient bottom
// bar), which the library provides itself, so this file stays out of the build
// (tools/not-compiling.txt). Branches are those of the when (flags) in the overrides.
package app.accessibility

import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.extension.setCollectionItem
import ai.moises.ui.common.SettingNavigationItemView
import ai.moises.ui.common.StepView
import ai.moises.ui.common.banner.BannerBinding
import ai.moises.ui.common.profileoption.ProfileOptionView
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistFragment
import ai.moises.ui.playlist.addsongtoplaylist.SongItemViewHolder
import app.binding.ExportOptionSelectorBinding
import app.notice.TransientBar
import app.ui.clicks.CancelableDialog
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.b_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.NavigationMenuItemView
import v3.c_2
import v3.h_2
import v3.i_2

    /**
     * The base populates the event first, so the checked flag set afterwards from the button is
     * not overwritten; every other kind only does the base population.
     */
    override fun c(view: View, event: AccessibilityEvent) {
        when (flags) {
            EVENT_POPULATE_ACCESSIBILITY_EVENT_CHECKABLE_IMAGE_BUTTON -> {
                super.c(view, event)
                event.setChecked((target as CheckableImageButton).isChecked)
            }
            else -> super.c(view, event)
        }
    }
            /**
             * A cancelable dialog gets the dismiss action and is reported as dismissable; a
             * non-cancelable one is marked not dismissable, so no dismiss is offered for it.
             */
            IN_INITI_NODE_INFO_CANCELABLE_DIALOG -> {
                // The default initialization runs first on the wrapped node v, so the flags set
                // below override whatever it set.
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                if ((target as CancelableDialog).cancelable) {
                    // 1048576 is the accessibility dismiss action
                    info.a(1048576)
                    v.setDismissable(true)
                } else {
                    v.setDismissable(false)
                }
            }
            /**
             * Reports the button's position within the group as collection item information on the
             * node.
             */
            IN_INITI_NODE_INFO_BUTTON_TOGGLE_GROUP -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                val groupBt = target as MaterialButtonToggleGroup

                // Position of the view among the group's visible buttons, or -1
                fun MaterialButtonToggleGroup.visibleButtonIndex(view: View): Int {
                    // Counts only children that are MaterialButtons passing c(i), and returns the
                    // count reached before the view itself; for children [counted button,
                    // uncounted button, view] it returns 1.
                    var buttonCount = 0
                    for (i in 0 until childCount) {
                        if (getChildAt(i) === view) {
                            return buttonCount
                        }
                        if (getChildAt(i) is MaterialButton && this.c(i)) {
                            buttonCount++
                        }
                    }
                    // Reached only when the view is not a child of the group; the -1 is passed on
                    // unchanged.
                    return -1
                }
                val index = groupBt.visibleButtonIndex(view)
                var accessibilityNodeInfoCompat = h_2.a(0, 1, index, 1, false, (view as MaterialButton).y)
                info.j(accessibilityNodeInfoCompat)
            }
            IN_INITI_NODE_INFO_MATERIAL_CALENDAR -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)

                // The hint depends on whether t0 is visible: one string resource when it is,
                // another otherwise.
                var text = if ((target as MaterialCalendar).t0.visibility == View.VISIBLE) (target as MaterialCalendar).t(2132018189) else (target as MaterialCalendar).t(2132018187)
                v.setHintText(text)
            }
            /**
             * Checkable and checked state are copied from the button onto the node after the
             * default initialization, so the node mirrors the button.
             */
            EVENT_IN_INITI_NODE_INFO_CHECKABLE_IMAGE_BUTTON -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                v.setCheckable((target as CheckableImageButton).e)
                (target as CheckableImageButton).run {
                    v.setChecked(d)
                }
            }
            /**
             * Only the checkable flag is set here; checked state stays as the default
             * initialization left it.
             */
            IN_INITI_NODE_INFO_NAVIGATION_MENU_ITEM_VIEW -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                v.setCheckable((target as NavigationMenuItemView).H)
            }
            /**
             * Unlike the cancelable-dialog branch, this kind always offers the dismiss action and
             * marks the node dismissable, with no check.
             */
            IN_CANCELABLE_DIALOG_UI_FRAGMENT -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                info.a(1048576)
                v.setDismissable(true)
            }
            else -> {
                // Any kind not listed gets the same always-dismissable setup as the dialog
                // fragment branch.
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                info.a(1048576)
                v.setDismissable(true)
            }
    /**
     * Handles the dismiss action for the dialog and date picker kinds and hands every other action
     * or kind to the base; true tells the framework the action was consumed.
     */
    override fun g(host: View, action: Int, args: Bundle?): Boolean {
        return when (flags) {
            IN_INITI_NODE_INFO_CANCELABLE_DIALOG -> {
                // A dismiss on a non-cancelable dialog goes to the base instead of cancelling,
                // matching the node that this kind marks not dismissable.
                if (action == 1048576) {
                    if ((target as CancelableDialog).cancelable) {
                        (target as CancelableDialog).cancel()
                        true
                    } else {
                        super.g(host, action, args)
                    }
                } else {
                    super.g(host, action, args)
                }
            }
            // Here a dismiss is always accepted and the target is dismissed as a transient bar,
            // with no cancelable check.
            IN_DATE_PICKER_FRAGMENT -> {
                if (action == 1048576) {
                    (target as TransientBar).dispatchDismiss(3)
                    true
                  } else {
                      super.g(host, action, args)
                  }
            }
            else -> super.g(host, action, args)
        }
    }
