/*
 * Routes a view click to one of several handlers, chosen by the integer kind given at
 * construction. Each branch casts target to the type that kind expects and then calls into it. A
 * mismatch between kind and target fails with a cast exception only when the click happens, not
 * when the router is built. A kind that has no branch makes the click do nothing.
 */
package app.tasks

import ai.moises.data.model.Skill
import ai.moises.data.model.TimeRegion
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.ui.common.mixersongsections.adapter.SongSectionsAdapter
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionFragment
import ai.moises.ui.featuresconfig.TextViewHolder
import ai.moises.ui.planfeatureconfig.FeatureViewHolder
import ai.moises.ui.skilllevel.SkillLevelsFragment
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.ui.trimselector.TrimSelectorRunnable
import ai.moises.ui.usergoals.GoalItemViewHolder
import ai.moises.ui.userskills.InstrumentSkillViewHolder
import ai.moises.utils.ClickDebounce
import ai.moises.utils.WebViewLauncher
import ai.moises.extension.getChildrenList

import androidx.core.os.bundleOf

/**
 * Nothing checks target against kind here, so the two must be passed as a matching pair.
 */
class ClickRouter(
    val target: Any,
    val kind: Int
) : android.view.View.OnClickListener {

    /**
     * A bare lambda gets kind 7, which calls it on every click without the debounce that kind 1
     * applies.
     */
    constructor(call: () -> Unit) : this(call, 7)

    override fun onClick(v: android.view.View) {
        when (kind) {
            1 -> {
                // Ignores clicks that come within 500 ms of the previous one
                val debounce: Boolean = (android.os.SystemClock.elapsedRealtime() -
                        ClickDebounce.lastClickTime) >= 500L
                // The timestamp is stored even when the click is dropped, so steady tapping keeps
                // extending the window. With taps at 0, 300 and 600 ms, the last two are dropped.
                // The time is shared by every kind 1 router through ClickDebounce.
                ClickDebounce.lastClickTime = android.os.SystemClock.elapsedRealtime()
                if (debounce) (target as () -> Unit)()
            }
            2 -> {
                val btn = target as ScalaUIButton
                // The loop walks a snapshot of the copy-on-write set, so a listener that adds or
                // removes listeners while it runs does not change the current pass.
                val set: java.util.concurrent.CopyOnWriteArraySet<() -> Unit> = btn.clickListeners
                for (listener in set) {
                    listener()
                }
            }
            3 -> {
                val hv = target as HeaderView
                val listeners = hv.clickListeners
                for (listener in listeners) {
                    listener()
                }
            }
            4 -> {
                val toastView = target as ScalaUIToast
                toastView.dismiss()
            }
            5 -> {
                // Only this kind passes the clicked view itself to the callback.
                val cb = target as (android.view.View) -> Unit
                cb(v)
            }
            6 -> {
                val holder = target as SongSectionsAdapter
                holder.onLockedItemSelected()
            }
            7 -> {
                (target as () -> Unit)()
            }
            8 -> {
                val fragment = target as DeleteAccountConfirmActionFragment
                val url: String = fragment.viewModel.helpUrl
                WebViewLauncher.openUrl(url)
            }
            9 -> {
                val holder = target as TextViewHolder
                // The position is read when the click happens rather than when the item was bound,
                // so it follows items that have moved since binding.
                holder.onItemClickedCallback(holder.bindingAdapterPosition)
            }
            11 -> {
                val holder = target as FeatureViewHolder
                holder.onItemClickedCallback(holder.bindingAdapterPosition)
            }
            12 -> {
                val fragment = target as SkillLevelsFragment
                // Toggles the clicked option and deselects all the others
                var child: android.view.View
                for (option in fragment.viewBinding.levelsContainer.getChildrenList()) {
                    child = option
                    val optionId: Int = child.id
                    child.isSelected = (optionId == v.id && !child.isSelected)
                }
                // The first loop can leave at most one child selected: the clicked one, and only
                // if it was not already selected. Clicking the selected option again therefore
                // leaves nothing selected.
                val childList: List<android.view.View> = fragment.viewBinding.levelsContainer.getChildrenList()
                var selectedOption: android.view.View? = null
                for (item in childList) {
                    if (item.isSelected) {
                        selectedOption = item
                        break
                    }
                }
                // Skill stays null when no option is selected or when the selected id matches none
                // of the three buttons. For example, tapping the already selected beginner option
                // sends a null skill.
                var skill: Skill? = null
                if (selectedOption != null) {
                    if (selectedOption.id ==
                        fragment.viewBinding.beginner.getId()) {
                        skill = Skill.BEGINNER
                    } else if (selectedOption.id ==
                        fragment.viewBinding.intermediate.getId()) {
                        skill = Skill.INTERMEDIATE
                    } else if (selectedOption.id ==
                        fragment.viewBinding.pro.getId()) {
                        skill = Skill.PRO
                    }
                }
                val resultData = bundleOf(
                    Pair("SELECTED_SKILL", skill)
                )
                // The result goes to the parent fragment manager on every click, including the
                // click that clears the selection.
                fragment.parentFragmentManager.setFragmentResult("SELECTED_SKILL_RESULT", resultData)
            }
            14 -> {
                val holder = target as GoalItemViewHolder
                // The view's selection is flipped before the callback runs, so the holder receives
                // the new state.
                val isSelected: Boolean = !v.isSelected
                v.isSelected = isSelected
                holder.onClickItem(holder.bindingAdapterPosition, isSelected)
            }
            15 -> {
                val holder = target as InstrumentSkillViewHolder
                holder.onClickItem(holder.bindingAdapterPosition)
            }
        }
    }
}
