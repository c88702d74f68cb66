/*
 * Customizes accessibility node info for several unrelated screens through one delegate. The flags
 * value picks a branch, and target is cast to the type that branch expects, so a target of any
 * other type throws ClassCastException when the node is initialized. Each handled branch first
 * lets the base delegate fill info. It then sets one or more of: a class name, description, pane
 * or state text, an extra action, a heading or a traversal order. Flags without a branch leave
 * info as it was, since the base delegate is not called for them.
 */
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
import ai.moises.databinding.ExportOptionSelectorBinding
import ai.moises.databinding.FragmentExportExtensionSelectorBinding
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * target holds the object a branch reads from, and a null target throws on the cast in any handled
 * branch. flags must be one of the companion constants matched below to have any effect.
 */
class AccessibilityDelegateAdapter(
    val target: Any?,
    val flags: Int
): AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfoCompat) {
        when (flags) {
            IN_INITI_NODE_INFO_PROFILE_OPTION_VIEW -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // Reporting the Button class makes services announce the row as a button. The
                // spoken text comes from the title view's text rather than from the view's own
                // description.
                info.className = "android.widget.Button"
                info.contentDescription = ((target as ProfileOptionView).binding.title as ScalaUITextView).text
            }
            IN_INITI_NODE_INFO_DIATE_PICKER_DIALOG_FRAGMENT -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.paneTitle = (target as ScalaUIDialogFragment).getString(2132017196)
            }
            IN_INITI_NODE_INFO_ACCESSIBILITY_STEP_VIEW -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // The string resource is formatted with two arguments, the current step and the
                // child count; for a StepView on step 2 with 4 children, the arguments are 2 and
                // 4.
                info.stateDescription = ((target as StepView).run {
                    context.getString(
                        2132017235,
                        currentStep, childCount
                    )
                })
            }
            IN_INITI_NODE_INFO_BANNER_BINDING-> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                (target as BannerBinding).binding.root.also {
                    info.paneTitle = it.context.getString(2132017200)
                    // Adding the standard click action advertises the banner root as activatable
                    // even if the base delegate did not add it.
                    info.addAction(AccessibilityActionCompat.ACTION_CLICK)
                }
            }
            IN_INITI_NODE_INFO_EXPORT_OPTION_SELECTOR_BINDING -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                (target as FragmentExportExtensionSelectorBinding).run {
                    // Hands the format picker and share button to the setCollectionItem extension,
                    // which decides the collection details placed on info.
                    info.setCollectionItem(formatPicker as NumberPicker, shareButton as ScalaUIButton)
                }
            }
            IN_INITI_NODE_INFO_NAVIGATION_ROW -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                (target as ExportOptionSelectorBinding).exportOptionMix.run {
                    // Tells services to visit this node after the mix export option during
                    // traversal.
                    info.setTraversalAfter(this as SettingNavigationItemView)
                }
            }
            IN_INITI_NODE_INFO_ONBOARDING_TUTORIAL_FRAGMENT -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.stateDescription = (target as OnboardingTutorialFragment).getString(2132017231)
            }
            IN_INITI_NODE_INFO_SONG_ITEM_VIEW_HOLDER -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // Re-declaring the click action with a label string replaces the generic action
                // name that services read for this song row.
                info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, 
                    (target as SongItemViewHolder).itemView.context.getString(2132017194)))
            }
            IN_INITI_NODE_INFO_ADD_SONG_TO_PLAYLIST_FRAGMENT -> {
                // unwrap returns the platform node behind info, which exposes setHeading directly;
                // the heading flag is set after the base call has filled the node.
                val v = info.unwrap()
                super.onInitializeAccessibilityNodeInfo(view, info)
                v.setHeading(true)
                // Traversal then visits this node after the close button from the fragment's view
                // binding.
                info.setTraversalAfter((target as AddSongToPlaylistFragment).viewBinding.closeAddSong as AppCompatImageButton)
            }
        }
    }

    companion object {
        /**
         * Branch selectors passed as flags; only the values matched in
         * onInitializeAccessibilityNodeInfo change the node.
         */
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
