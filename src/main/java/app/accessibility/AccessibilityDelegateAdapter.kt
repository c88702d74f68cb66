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
 * One delegate whose behaviour is picked by flags. target must be of the type the chosen branch
 * casts it to, or the cast throws, including when target is null.
 */
class AccessibilityDelegateAdapter(
    val target: Any?,
    val flags: Int
): b_2() {

    /**
     * Only flag 12 changes events: the default population runs first, then the event gets the
     * button's current checked state.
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

    override fun d(view: View, info: i_2) {
        val default = a_4
        // Every branch runs the default node setup first, so the changes that follow apply on top
        // of the default values.
        when (flags) {
            IN_INITI_NODE_INFO_PROFILE_OPTION_VIEW -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                info.h("android.widget.Button")
                info.k(((target as ProfileOptionView).binding.titleView as ScalaUITextView).text)
            }
            IN_INITI_NODE_INFO_CANCELABLE_DIALOG -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                // The dismiss action is offered only while the dialog is cancelable at the moment
                // the node is built; otherwise the node is marked not dismissable.
                if ((target as CancelableDialog).cancelable) {
                    // 1048576 is the accessibility dismiss action
                    info.a(1048576)
                    v.setDismissable(true)
                } else {
                    v.setDismissable(false)
                }
            }
            IN_INITI_NODE_INFO_BUTTON_TOGGLE_GROUP -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                val groupBt = target as MaterialButtonToggleGroup

                // Position of the view among the group's visible buttons, or -1
                fun MaterialButtonToggleGroup.visibleButtonIndex(view: View): Int {
                    var buttonCount = 0
                    // Counts MaterialButton children passing c(i) that come before the view; with
                    // children [counted button, other view, target button] the result is 1.
                    for (i in 0 until childCount) {
                        if (getChildAt(i) === view) {
                            return buttonCount
                        }
                        // This check follows the identity test, so the view never counts toward
                        // its own index.
                        if (getChildAt(i) is MaterialButton && this.c(i)) {
                            buttonCount++
                        }
                    }
                    return -1
                }
                val index = groupBt.visibleButtonIndex(view)
                var accessibilityNodeInfoCompat = h_2.a(0, 1, index, 1, false, (view as MaterialButton).y)
                info.j(accessibilityNodeInfoCompat)
            }
            IN_INITI_NODE_INFO_DIATE_PICKER_DIALOG_FRAGMENT -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                info.l((target as ScalaUIDialogFragment).t(2132017196))
            }
            IN_INITI_NODE_INFO_ACCESSIBILITY_STEP_VIEW -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                info.n((target as StepView).run {
                    context.getString(
                        2132017235,
                        currentStep, childCount
                    )
                })
            }
            IN_INITI_NODE_INFO_BANNER_BINDING-> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                (target as BannerBinding).binding.root.also {
                    info.l(it.context.getString(2132017200))
                    info.b(c_2.g)
                }
            }
            IN_INITI_NODE_INFO_EXPORT_OPTION_SELECTOR_BINDING -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                (target as ExportOptionSelectorBinding).run {
                    setCollectionItem(info, formatPicker as NumberPicker, button as ScalaUIButton)
                }
            }
            IN_INITI_NODE_INFO_NAVIGATION_ROW -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                (target as ExportOptionSelectorBinding).settingItem.run {
                    info.p(this as SettingNavigationItemView)
                }
            }
            IN_INITI_NODE_INFO_ONBOARDING_TUTORIAL_FRAGMENT -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                info.n((target as OnboardingTutorialFragment).t(2132017231))
            }
            IN_INITI_NODE_INFO_SONG_ITEM_VIEW_HOLDER -> {
                default.onInitializeAccessibilityNodeInfo(view, info.a)
                info.b(c_2(16, 
                    (target as SongItemViewHolder).itemView.context.getString(2132017194)))
            }
            IN_INITI_NODE_INFO_ADD_SONG_TO_PLAYLIST_FRAGMENT -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                v.setHeading(true)
                info.p((target as AddSongToPlaylistFragment).viewBinding.imageButton as AppCompatImageButton)
            }
            IN_INITI_NODE_INFO_MATERIAL_CALENDAR -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)

                // The hint depends on whether t0 is visible at the moment the node is built, so it
                // can change between refreshes.
                var text = if ((target as MaterialCalendar).t0.visibility == View.VISIBLE) (target as MaterialCalendar).t(2132018189) else (target as MaterialCalendar).t(2132018187)
                v.setHintText(text)
            }
            // Shares value 12 with the event flag, so one adapter built with 12 sets both the
            // node's checkable and checked state and the event's checked state.
            EVENT_IN_INITI_NODE_INFO_CHECKABLE_IMAGE_BUTTON -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                v.setCheckable((target as CheckableImageButton).e)
                (target as CheckableImageButton).run {
                    v.setChecked(d)
                }
            }
            IN_INITI_NODE_INFO_NAVIGATION_MENU_ITEM_VIEW -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                v.setCheckable((target as NavigationMenuItemView).H)
            }
            // Shares value 14 with IN_DATE_PICKER_FRAGMENT: the node always gets the dismiss
            // action, and performing it in g casts target to TransientBar.
            IN_CANCELABLE_DIALOG_UI_FRAGMENT -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                info.a(1048576)
                v.setDismissable(true)
            }
            else -> {
                val v = info.a
                default.onInitializeAccessibilityNodeInfo(view, v)
                info.a(1048576)
                v.setDismissable(true)
            }
        }
    }

    /**
     * Returning true marks the action as consumed; anything not matched goes to the default
     * handling.
     */
    override fun g(host: View, action: Int, args: Bundle?): Boolean {
        return when (flags) {
            IN_INITI_NODE_INFO_CANCELABLE_DIALOG -> {
                // Cancelability is checked again here because it can differ from when the node was
                // built; a non-cancelable dialog leaves dismiss to the default handling.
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
            IN_DATE_PICKER_FRAGMENT -> {
                // The dismiss is forwarded with argument 3 and always reported as handled.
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

    /**
     * Values 12 and 14 each have two names. A flag selects its branch in every override at once,
     * so both roles share one target.
     */
    companion object {
        const val IN_INITI_NODE_INFO_PROFILE_OPTION_VIEW = 0
        const val IN_INITI_NODE_INFO_CANCELABLE_DIALOG = 1
        const val IN_INITI_NODE_INFO_BUTTON_TOGGLE_GROUP = 2
        const val IN_INITI_NODE_INFO_DIATE_PICKER_DIALOG_FRAGMENT = 3
        const val IN_INITI_NODE_INFO_ACCESSIBILITY_STEP_VIEW = 4
        const val IN_INITI_NODE_INFO_BANNER_BINDING = 5
        const val IN_INITI_NODE_INFO_EXPORT_OPTION_SELECTOR_BINDING = 6
        const val IN_INITI_NODE_INFO_NAVIGATION_ROW = 7
        const val IN_INITI_NODE_INFO_ONBOARDING_TUTORIAL_FRAGMENT = 8
        const val IN_INITI_NODE_INFO_SONG_ITEM_VIEW_HOLDER = 9
        const val IN_INITI_NODE_INFO_ADD_SONG_TO_PLAYLIST_FRAGMENT = 10
        const val IN_INITI_NODE_INFO_MATERIAL_CALENDAR = 11
        const val EVENT_IN_INITI_NODE_INFO_CHECKABLE_IMAGE_BUTTON = 12
        const val EVENT_POPULATE_ACCESSIBILITY_EVENT_CHECKABLE_IMAGE_BUTTON = 12
        const val IN_INITI_NODE_INFO_NAVIGATION_MENU_ITEM_VIEW = 13
        const val IN_CANCELABLE_DIALOG_UI_FRAGMENT = 14
        const val IN_DATE_PICKER_FRAGMENT = 14
    }
}
