// Branches of LayoutChangeHandler.onLayoutChange whose kinds no caller builds: 2 and the default
// (9) repeat library code on the class path (Material's menu item icon/badge anchoring, AppCompat
// SearchView's dropdown sizing on its own internal fields); 8 (OnboardingPageFragment's video
// height) reads a ratio and a rounding helper that stand nowhere. Kept aside unchanged, so this
// file stays out of the build (tools/not-compiling.txt). Each block is a branch of the when (kind).
package app.ui.skeleton

import ai.moises.ui.common.VideoPlayerView
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageFragment
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import rounding.RoundingUtils
import menuitem.MenuItemView
import widgetutil.DialogDismissListener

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
