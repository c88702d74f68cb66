/*
 * Runs one-off setup or teardown for a view when it is attached to or detached from its window.
 * The integer kind picks the action, and target is cast to whatever type that branch expects, so a
 * mismatched pair throws ClassCastException. Every branch that does work removes this listener
 * from view, so each action fires at most once per registration. Attach handles kinds 0, 2, 4, 5,
 * 6, 7 and 9, and detach handles 1, 3 and 8. Any kind outside 0..9 cancels target as a Recomposer
 * on detach.
 */
package ai.moises.extension

import ai.moises.R
import ai.moises.data.model.User
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import ai.moises.ui.common.AvatarView
import ai.moises.ui.common.countin.CountInArc
import ai.moises.ui.common.countin.CountInStepsView
import ai.moises.ui.common.timeregionselector.TimeRegionSelectorView
import ai.moises.ui.mixer.TrackControlsAdapter
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.Recomposer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ObjectHolder
import com.faltenreich.skeletonlayout.SkeletonLayout
import kotlin.math.roundToInt

// The kind selects which target and action this listener handles.
class ViewAttachListener(
    val kind: Int,
    val view: View,
    val target: Any,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            // Kind 6 sets the edit text's end margin from a dimension resource, rounded to whole
            // pixels.
            6 -> {
                (view as AppCompatEditText).removeOnAttachStateChangeListener(this)
                val editText = target as AppCompatEditText
                val endMargin =
                    editText.context.resources.getDimension(R.dimen.live_guitartrainer_settings_input_margin_horizontal)
                        .roundToInt()
                editText.updateMargin(end = endMargin)
            }

            // Kind 5 rebuilds the count-in ring by splitting 360 degrees into size equal arcs.
            // Existing arcs are cleared first, so the list ends up holding exactly size entries.
            5 -> {
                (view as CountInStepsView).removeOnAttachStateChangeListener(this)
                val countInStepsView = target as CountInStepsView
                countInStepsView.arcs.clear()
                val totalAngle = 360f
                // If size is 0, this float division gives infinity, but repeat then runs zero
                // times and no arcs are added.
                val arcSize = totalAngle / countInStepsView.size
                repeat(countInStepsView.size) { index ->
                    val startAngle = arcSize * index
                    // With more than one arc, each sweep is shortened by the distance so
                    // neighbouring arcs leave a gap. A single arc keeps the full 360.
                    val sweepAngle =
                        if (countInStepsView.size > 1) arcSize - countInStepsView.readDistance() else arcSize
                    val paint = Paint().apply {
                        color = countInStepsView.readInitialColor()
                        strokeWidth = countInStepsView.readStartStrokeSize()
                        isAntiAlias = true
                        strokeCap = Paint.Cap.ROUND
                        style = Paint.Style.STROKE
                    }
                    // For example, size 4 with a distance of 10 gives starts of 10, 100, 190 and
                    // 280, each with a sweep of 80.
                    val baseStartAngle = startAngle + countInStepsView.readDistance()
                    countInStepsView.arcs.add(
                        CountInArc(
                            baseStartAngle,
                            sweepAngle,
                            paint
                        )
                    )
                }
                // Requests a redraw so the new arcs get painted.
                countInStepsView.invalidate()
            }

            // Kinds 3 and 8 act only on detach, so on attach they leave the listener registered.
            3 -> {}

            8 -> {}

            // Kind 4 syncs the avatar with its loading flag. While loading, it shows the skeleton
            // and a Free badge. Otherwise it shows the real content and the stored plan's badge; a
            // null plan leaves the badge unchanged.
            4 -> {
                (view as AvatarView).removeOnAttachStateChangeListener(this)
                val avatar = target as AvatarView
                if (avatar.loading) {
                    avatar.binding.layout.showSkeleton()
                    avatar.setupUserPremiumBadge(User.SubscriptionPlan.Free)
                } else {
                    avatar.binding.layout.showOriginal()
                    val subscriptionPlan = avatar.subscriptionPlan
                    if (subscriptionPlan != null) {
                        avatar.setupUserPremiumBadge(subscriptionPlan)
                    }
                }
            }

            // Kind 7 fires the adapter's last-item callback if one is set. A null callback does
            // nothing.
            7 -> {
                view.removeOnAttachStateChangeListener(this)
                val adapter = target as TrackControlsAdapter
                adapter.onLastItemBound?.invoke()
            }

            // Kind 2 hands the attached view v to the dialog's scroll touch setup.
            2 -> {
                (view as FrameLayout).removeOnAttachStateChangeListener(this)
                val dialog = target as BaseBottomSheetDialogFragment
                BaseBottomSheetDialogFragment.setScrollTouchListener(dialog, v)
            }

            // Kind 0 nudges an idle recycler view with a zero-distance scroll. This happens only
            // when its layout manager is linear and reports a first visible item.
            // findFirstVisibleItemPosition returns NO_POSITION (-1) when no item is visible.
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                val recyclerView = target as RecyclerView
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition != null &&
                        firstVisibleItemPosition >= 0
                    ) {
                        recyclerView.scrollBy(0, 0)
                    }
                }
            }
            // Kind 1 acts only on detach.
            1 -> {}

            // Kind 9 gives the time region view the mixer's duration and an interaction listener
            // that wraps the fragment.
            9 -> {
                val timeRegionSelectorView = view as TimeRegionSelectorView
                timeRegionSelectorView.removeOnAttachStateChangeListener(this)
                val audioFocusSelectionFragment = target as TrimSelectorFragment
                val binding = audioFocusSelectionFragment.viewBinding
                // Throws ClassCastException unless the operator and engine are the Moises
                // implementations.
                val duration =
                    ((audioFocusSelectionFragment.viewModel.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).getDuration()
                // The binding's view goes through its own cast, separate from view, so it must
                // also be a TimeRegionSelectorView.
                val timeRegionSelectorComposeView = binding.timeSelector as TimeRegionSelectorView
                timeRegionSelectorComposeView.duration = duration
                timeRegionSelectorComposeView.interactionListener = (
                    ObjectHolder(
                        audioFocusSelectionFragment, 22
                    )
                )
            }
        }

    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            // Kind 8 starts the mixer host's onboarding tutorial once the view leaves its window.
            8 -> {
                view.removeOnAttachStateChangeListener(this)
                val mixerHostFragment = target as MixerHostFragment
                mixerHostFragment.showOnboardingTutorial()
            }
            // Kind 3 clears the nested-scroll flag before calling updateDraggable, so the update
            // sees the reset value.
            3 -> {
                view.removeOnAttachStateChangeListener(this)
                val dialog = target as BaseBottomSheetDialogFragment
                dialog.nestedScrolled = false
                dialog.updateDraggable()
            }
            // Kind 1 drops any pending show runnable before posting it again, so this path never
            // stacks duplicate posts.
            1 -> {
                view.removeOnAttachStateChangeListener(this)
                val tooltip = target as ScalaUIPopupTooltip
                tooltip.handler.removeCallbacks(tooltip.showRunnable)
                tooltip.handler.post(tooltip.showRunnable)
            }
            // These kinds do their work on attach, so detach ignores them.
            0, 2, 4, 5, 6, 7, 9 -> {}
            else -> {
                // Any other kind, including values above 9, lands here and needs target to be an
                // Recomposer.
                view.removeOnAttachStateChangeListener(this)
                // Cancelling a Recomposer is permanent, and it cannot be reused afterwards.
                val fragment = target as Recomposer
                fragment.cancel()
            }
        }

    }
}
