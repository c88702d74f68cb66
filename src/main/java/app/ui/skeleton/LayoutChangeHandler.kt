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
import menuitem.MenuItemView
import rounding.RoundingUtils
import widgetutil.DialogDismissListener

/**
 * One listener for several views; target must be the type that kind's branch casts to, or a
 * ClassCastException follows.
 */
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
        // Most branches detach themselves and run once; kind 2 and the default run on every
        // layout.
        when (kind) {
            // 0 - SkeletonViewHolder
            0 -> {
                v.removeOnLayoutChangeListener(this)
                val baiView = target as SkeletonViewHolder
                (baiView.binding.secondary as SkeletonLayout).c()
            }

            // 1 - BottomAppBar.Behavior
            1 -> {
                val behavior = target as BottomAppBar.Behavior
                throw NullPointerException()
            }

            // 2 - keeps the icon drawable's bounds on the icon view
            2 -> {
                val author = target as MenuItemView
                val chip = author.iconView
                // Bounds are refreshed only while the icon is shown; a hidden icon keeps its old
                // bounds.
                if (chip.visibility == View.VISIBLE) {
                    author.iconDrawable?.run {
                        val bounds = Rect()
                        // getDrawingRect includes the view's scroll offset, so the bounds follow
                        // the visible area.
                        chip.getDrawingRect(bounds)
                        setBounds(bounds)
                        anchorTo(chip, null)
                    }
                }
            }

            // 3 - BaseUserProfileOptionFragment - title margins follow the done button's width
            3 -> {
                v.removeOnLayoutChangeListener(this)
                val fragment = target as BaseUserProfileOptionFragment
                val binding = fragment.viewBinding
                val buttonDone = binding.buttonDone as ScalaUITextView
                // A 80 px button with 16 px start and end margins gives 112; params without
                // margins count as 0.
                val buttonWidth = buttonDone.measuredWidth +
                        ((buttonDone.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        ((buttonDone.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
                val headerTitle = binding.title as ScalaUITextView
                // The same value on both sides keeps the title's box symmetric in the header.
                headerTitle.updateMargin(left = buttonWidth, right = buttonWidth)
            }

            // 4 - CountInStepsView
            4 -> {
                v.removeOnLayoutChangeListener(this)
                val countInStepsView = target as CountInStepsView
                // Each edge is inset by half the end stroke; 100x40 with stroke 4 gives bounds (2,
                // 2, 98, 38).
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
                // Each side gets half of what is left after both dimensions; width 1080 minus 40
                // and 200 gives 420.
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

                // Measured sizes are only valid after layout, which is why this runs from the
                // listener.
                timeRegionSelectorView.pixelsPerUnit = (binding.clipLayout as ClipLayout).measuredWidth
                timeRegionSelectorView.clipHeight = (binding.clipLayout as ClipLayout).measuredHeight.toFloat()
                // Must follow the pixelsPerUnit assignment above, which it divides by.
                timeRegionSelectorView.thumbScale = timeRegionSelectorView.clipPadding / timeRegionSelectorView.pixelsPerUnit
                timeRegionSelectorView.startThumbOrigin = (binding.startThumb as TimeThumbView).translationX
                timeRegionSelectorView.endThumbOrigin = (binding.endThumb as TimeThumbView).translationX
                timeRegionSelectorView.thumbWidth = (binding.startThumb as TimeThumbView).measuredWidth
                timeRegionSelectorView.thumbTouchWidth = (binding.endThumb as TimeThumbView).measuredWidth
                // Listeners are attached only once every measurement above is stored.
                timeRegionSelectorView.attachTouchListeners()
            }

            // 7 - WheelSelector
            7 -> {
                v.removeOnLayoutChangeListener(this)
                val wheelSelector = target as WheelSelector
                // Half the container width, truncated; a 375 px container gives 187.
                val wheelCenter = ((wheelSelector.binding.wheelContainer as android.widget.FrameLayout).width / 2f).toInt()
                (wheelSelector.binding.recyclerView as RecyclerView).addItemDecoration(CenterItemDecoration(wheelCenter))

                // Position 0 is skipped; any other position is re-applied once the centre
                // decoration is in place.
                if (wheelSelector.currentPosition > 0) {
                    wheelSelector.setPosition(wheelSelector.currentPosition)
                }
            }

            // 8 -  OnboardingPageFragment - dynamically sized video view
            8 -> {
                v.removeOnLayoutChangeListener(this)
                val fragment = target as OnboardingPageFragment
                val binding = fragment.viewBinding
                val videoView = binding.videoView as VideoPlayerView
                // Without layout params the height cannot be set, so this fails with
                // NullPointerException.
                val layoutParams = videoView.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // A ratio of 0.5 on a 1600 px view gives 800 before RoundingUtils.roundScaled.
                layoutParams.height = RoundingUtils.roundScaled(fragment.viewModel.videoHeightRatio * v.measuredHeight)
                // Reassigning the params requests a new layout so the height takes effect.
                videoView.layoutParams = layoutParams
            }

            // 9 - SearchView
            else -> {
                // Not detached: runs on every layout so the dropdown follows width changes.
                val searchView = target as SearchView
                // Nothing happens until H is wider than 1 px.
                if (searchView.H.width > 1) {
                    val resources: Resources = searchView.context.getResources()
                    val paddingLeft: Int =
                        searchView.B.paddingLeft
                    val textInputLayout: View =
                        searchView.H
                    val dropDownBackgroundPadding = Rect()
                    val isLayoutRtl = DialogDismissListener.isLayoutRtl(searchView)
                    // The extra offset applies only when W is set; otherwise it is 0.
                    val dropDownHorizontalOffset = if (searchView.W) {
                        (resources.getDimensionPixelSize(2131165225) +
                                resources.getDimensionPixelSize(
                                    2131165226
                                ))
                    } else {
                        0
                    }

                    val searchAutoComplete: AutoCompleteTextView =
                        searchView.z
                    // getPadding fills the Rect in place; both the offset and the width below read
                    // it.
                    searchAutoComplete.dropDownBackground.getPadding(dropDownBackgroundPadding)
                    // LTR example: paddingLeft 16, background left padding 8 and no extra offset
                    // give 8.
                    val offset = if (isLayoutRtl) {
                        -dropDownBackgroundPadding.left
                    } else {
                        paddingLeft -
                                (dropDownBackgroundPadding.left + dropDownHorizontalOffset)
                    }
                    searchAutoComplete.setDropDownHorizontalOffset(offset)
                    // Example: H 300 wide, background paddings 8 and 8, no extra offset,
                    // paddingLeft 16 gives 300.
                    searchAutoComplete.setDropDownWidth(
                        textInputLayout.width +
                                dropDownBackgroundPadding.left +
                                dropDownBackgroundPadding.right +
                                dropDownHorizontalOffset -
                                paddingLeft
                    )
                }
            }

        }
    }

}
