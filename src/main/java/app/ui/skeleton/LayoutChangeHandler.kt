/*
 * Runs one-time sizing work for several custom views after they are laid out, choosing the work by
 * an integer kind and casting the target to the matching type. Most branches remove the listener
 * before doing their work, so it runs on a single layout pass and reads final measured sizes.
 * Kinds with no branch, such as 2, do nothing and leave the listener attached.
 */
package app.ui.skeleton

import ai.moises.extension.updateMargin
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.baseuserprofileoption.BaseUserProfileOptionFragment
import ai.moises.ui.common.ClipLayout
import ai.moises.ui.common.VideoPlayerView
import ai.moises.ui.common.countin.CountInStepsView
import ai.moises.ui.common.effectselector.EffectSelectorView
import ai.moises.ui.common.timeregionselector.TimeRegionSelectorView
import ai.moises.ui.common.timeregionselector.TimeThumbView
import ai.moises.ui.common.wheelselector.CenterItemDecoration
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageFragment
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.android.material.bottomappbar.BottomAppBar
import rounding.RoundingUtils

class LayoutChangeHandler(
    val target: Any?,
    val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // kind must match the runtime type of target, otherwise the cast in the branch throws
        // ClassCastException.
        when (kind) {
            // 0 - SkeletonViewHolder
            0 -> {
                // Removing first makes the skeleton start only once, on the first layout after the
                // holder was created.
                v.removeOnLayoutChangeListener(this)
                val baiView = target as SkeletonViewHolder
                (baiView.binding.secondary as SkeletonLayout).showSkeleton()
            }

            // 1 - BottomAppBar.Behavior
            1 -> {
                val behavior = target as BottomAppBar.Behavior
                throw NullPointerException()
            }


            // 3 - BaseUserProfileOptionFragment - title margins follow the done button's width
            3 -> {
                v.removeOnLayoutChangeListener(this)
                val fragment = target as BaseUserProfileOptionFragment
                val binding = fragment.viewBinding
                val buttonDone = binding.buttonDone as ScalaUITextView
                // Width includes start and end margins, each counted as 0 when the params carry no
                // margins; e.g. 80px wide with 16px margins gives 112.
                val buttonWidth = buttonDone.measuredWidth +
                        ((buttonDone.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        ((buttonDone.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
                val headerTitle = binding.title as ScalaUITextView
                // Using the same value on both sides keeps the title horizontally symmetric around
                // the button's footprint.
                headerTitle.updateMargin(left = buttonWidth, right = buttonWidth)
            }

            // 4 - CountInStepsView
            4 -> {
                v.removeOnLayoutChangeListener(this)
                val countInStepsView = target as CountInStepsView
                // Half the stroke is inset so a stroke drawn centred on the bounds edge stays
                // inside the view; e.g. stroke 4 on 100x40 gives bounds 2, 2, 98, 38.
                val borderWidth = countInStepsView.readEndStrokeSize / 2f
                countInStepsView.bounds = RectF(
                    borderWidth, borderWidth,
                    countInStepsView.measuredWidth.toFloat() - borderWidth,
                    countInStepsView.measuredHeight.toFloat() - borderWidth
                )
            }

            // 5 - EffectSelectorView - horizontal padding that centers the effects list
            5 -> {
                v.removeOnLayoutChangeListener(this)
                val binding = (target as EffectSelectorView).binding
                val effectsListRecycler = binding.effectsList as RecyclerView
                val horizontalPadding =
                    effectsListRecycler.resources.getDimensionPixelSize(2131165415)
                val horizontalMargin =
                    effectsListRecycler.resources.getDimensionPixelSize(2131166210)
                // Each side gets half of what is left after subtracting both dimensions from the
                // list width, rounded; e.g. width 1000 with 40 and 60 gives 450.
                val horizontalChipWidth =
                    RoundingUtils.round((effectsListRecycler.measuredWidth - horizontalPadding - horizontalMargin) / 2f)
                effectsListRecycler.setPadding(
                    horizontalChipWidth,
                    effectsListRecycler.paddingTop,
                    horizontalChipWidth,
                    effectsListRecycler.paddingBottom
                )
            }

            // 6 - TimeRegionSelectorView
            6 -> {
                v.removeOnLayoutChangeListener(this)
                val timeRegionSelectorView = target as TimeRegionSelectorView
                val binding = timeRegionSelectorView.binding

                // The clip width becomes pixelsPerUnit, so one unit spans the whole clip.
                timeRegionSelectorView.pixelsPerUnit = (binding.clipLayout as ClipLayout).measuredWidth.toFloat()
                timeRegionSelectorView.clipHeight = binding.clipLayout.measuredHeight.toFloat()
                // thumbScale is clipPadding as a fraction of that width, e.g. 20 over 400 gives
                // 0.05, so it must follow the line above.
                timeRegionSelectorView.thumbScale = timeRegionSelectorView.clipPadding / timeRegionSelectorView.pixelsPerUnit
                // Origins capture the thumbs' translations as they stand at this layout pass.
                timeRegionSelectorView.startThumbOrigin = (binding.startThumb as TimeThumbView).translationX
                timeRegionSelectorView.endThumbOrigin = (binding.endThumb as TimeThumbView).translationX
                timeRegionSelectorView.thumbWidth = binding.startThumb.measuredWidth
                timeRegionSelectorView.thumbTouchWidth = binding.endThumb.measuredWidth
                // Touch listeners are set up last, after every measurement above has been stored.
                timeRegionSelectorView.setupThumbTouchListeners()
            }

            // 7 - WheelSelector
            7 -> {
                v.removeOnLayoutChangeListener(this)
                val wheelSelector = target as WheelSelector
                // Half the container width, truncated to an Int, is the centre passed to the item
                // decoration; e.g. 301px gives 150.
                val wheelCenter = ((wheelSelector.binding.wheelContainer as android.widget.FrameLayout).width / 2f).toInt()
                (wheelSelector.binding.recyclerView as RecyclerView).addItemDecoration(CenterItemDecoration(wheelCenter))

                // Position 0 is skipped; a later position is applied again now that the decoration
                // and sizes exist.
                if (wheelSelector.currentPosition > 0) {
                    wheelSelector.setPosition(wheelSelector.currentPosition)
                }
            }



        }
    }

}
