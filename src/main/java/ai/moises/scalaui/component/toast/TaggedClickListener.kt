/*
 * Routes a click to one of nine actions by kind: closing a simple or action toast, picking a chord
 * level, gating account deletion, section info, a task row, an onboarding page, a track row, or a
 * song-settings item. Each branch casts target and receiver to the types it expects, so a kind
 * paired with other types throws ClassCastException on click. Kinds 0 to 7 each have a branch;
 * every other value takes the song-settings branch.
 */
package ai.moises.scalaui.component.toast

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.ui.chordlevelselector.ChordLevelSelectorFragment
import ai.moises.ui.chordlevelselector.ChordLevelItem
import ai.moises.ui.common.CircledHighlightedView
import ai.moises.ui.common.SettingNavigationItemView
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.tutorialbanner.TutorialBannerView
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionFragment
import ai.moises.ui.editsection.adapter.EditSectionViewHolder
import ai.moises.ui.editsection.adapter.EditSongSectionsAdapter
import ai.moises.ui.home.adapters.TaskViewHolder
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep
import ai.moises.ui.playlist.editplaylist.TrackViewHolder
import ai.moises.ui.songsettings.SongSettingsFragment
import ai.moises.ui.songslist.TaskItem
import ai.moises.ui.upgradabilitybrieflydisableddialog.UpgradabilityBrieflyDisabledDialogLauncher
import app.tasks.TaskRunner
import androidx.core.os.bundleOf
import android.view.View
import android.widget.CheckBox
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as HiltContextWrapper

/**
 * Click listener shared by several screens: [kind] selects the action, [target] and [receiver]
 * are the values that action works on.
 */
class TaggedClickListener(
    val kind: Int,
    val target: Any,
    val receiver: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val config = target as ScalaUISimpleToast.Config
                val toast = receiver as ScalaUISimpleToast
                // The close callback runs before the toast is dismissed, so it still sees the
                // toast in its current state.
                config.onCloseClick.invoke()
                toast.dismiss()
            }
            1 -> {
                val config = target as ScalaUIToast.Config
                val toast = receiver as ScalaUIToast
                // The listener is optional, but the toast is dismissed whether or not a
                // listener is set.
                config.onActionButtonClickedListener?.onActionButtonClicked()
                toast.dismiss()
            }
            2 -> {
                val fragment = target as ChordLevelSelectorFragment
                val option = receiver as ChordLevelItem
                // Only the chosen option's level reaches the view model; nothing is dismissed
                // here.
                fragment.viewModel.onChordLevelSelected(option.chordLevelOption.level)

            }
            // The delete button follows the checkbox as read at click time: checked enables it,
            // unchecked disables it.
            3 -> {
                val fragment = target as DeleteAccountConfirmActionFragment
                val checkBox = receiver as CheckBox
                (fragment.viewBinding.deleteButton as ScalaUIButton).isEnabled = checkBox.isChecked
            }
            4 -> {
                val adapter = target as EditSongSectionsAdapter
                val holder = receiver as EditSectionViewHolder
                // The info callback gets the holder's section item, then the holder's text field
                // takes focus.
                adapter.onInfoIconClicked.invoke(holder.sectionItem)
                (holder.binding.second as TextFieldView).requestFocus()
            }
            5 -> {
                val holder = target as TaskViewHolder
                val onClickListener = receiver as (TaskItem) -> Unit
                // The row is disabled first, and a TaskRunner built from the holder and 15 is
                // posted to run 500 ms later.
                holder.itemView.isEnabled = false
                holder.itemView.postDelayed(TaskRunner(holder, 15), 500L)
                // The callback runs only when the holder has a task item; with none, the row is
                // still disabled and the runner still posted.
                holder.taskItem?.let { onClickListener.invoke(it) }
            }
            6 -> {
                val circled = target as CircledHighlightedView
                val fragment = receiver as OnboardingTutorialFragment
                // A repeat count of 0 stops the fade from repeating further.
                circled.fadeAnimation.repeatCount = 0
                val onPageChange = fragment.listener?.onPageChange
                // The page callback fires only when a listener with onPageChange is set; the
                // banner's current page becomes a step through findByValue.
                if (onPageChange != null) {
                    val currentPage = (fragment.binding.tutorialBanner as TutorialBannerView).currentPage
                    onPageChange.invoke(OnboardingTutorialStep.findByValue(currentPage))
                }
            }
            7 -> {
                val onItemClicked = target as (Any) -> Unit
                val holder = receiver as TrackViewHolder
                // The whole holder goes to the callback, not an item taken from it.
                onItemClicked.invoke(holder)
            }
            else -> {
                val item = target as SettingNavigationItemView
                val fragment = receiver as SongSettingsFragment
                // Both isEnabled and visualEnabled must be true to send the empty result;
                // otherwise the briefly-disabled dialog path runs.
                if (item.isEnabled && item.visualEnabled) {
                    fragment.sendFragmentResult(bundleOf(), "task_change_clicked_result")
                } else {
                    // The dialog needs both a context and a child fragment manager; the context is
                    // cast to the Hilt wrapper, which throws for any other context.
                    fragment.context?.let { context ->
                        fragment.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                            UpgradabilityBrieflyDisabledDialogLauncher.show(
                                context as HiltContextWrapper,
                                fragment.viewLifecycleOwner,
                                fragmentManager
                            )
                        }
                    }
                }
            }
        }
    }
}
