/*
 * Holds twenty-eight views as final fields of a ViewBinding rooted at an AvoidWindowInsetsLayout.
 * The constructor copies each argument into the field of the same name without checks, so a null
 * argument stays null, and getRoot returns the root field. Every field is fixed at construction,
 * so a different set of views needs a new binding rather than a reassignment.
 */
package app.transform;

import ai.moises.player.MoisesPlayerControl;
import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.scalaui.component.toggle.ScalaUIIconToggle;
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView;
import ai.moises.ui.common.AvoidWindowInsetsLayout;
import ai.moises.ui.common.BlurFrameLayout;
import ai.moises.ui.common.MarqueeTextView;
import ai.moises.ui.common.SizeChangeView;
import ai.moises.ui.common.SizeConstraintLayout;
import ai.moises.ui.common.badgedimageview.BadgedImageView;
import ai.moises.ui.common.mixersongsections.SongSectionsView;
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {
    /**
     * The layout's root; getRoot returns it typed as View.
     */
    public final AvoidWindowInsetsLayout rootView;
    public final SizeConstraintLayout sizeLayout;
    public final AppCompatImageView imageView;
    public final ScalaUIIconToggle playToggle;
    public final SizeChangeView sizeChangeView;
    /**
     * divider and spacerView are both plain View, the least specific type among these fields.
     */
    public final View divider;
    public final ComposeView composeView;
    public final LinearLayoutCompat controlsLayout;
    public final FrameLayout contentFrame;
    /**
     * One of four ScalaUIIconToggle fields, with playToggle, thirdToggle and loopToggle; they
     * differ only by name and constructor position.
     */
    public final ScalaUIIconToggle secondToggle;
    public final ScalaUIIconToggle thirdToggle;
    public final ViewPager2 pager;
    public final BlurFrameLayout blurLayout;
    public final MoisesPlayerControl playerControl;
    public final ScalaUIIconToggle loopToggle;
    public final ConstraintLayout container;
    public final SongSectionsView sectionsView;
    public final BadgedImageView badgedImage;
    public final PulsingNotificationDotView notificationDot;
    public final MarqueeTextView marqueeText;
    public final View spacerView;
    public final AppCompatImageButton backButton;
    public final ScalaUITooltipView tooltipView;
    /**
     * overlayFrame and contentFrame are both FrameLayout, so only argument order tells them apart.
     */
    public final FrameLayout overlayFrame;
    /**
     * Shares its type with tooltipView, so only its position in the constructor tells the two
     * apart.
     */
    public final ScalaUITooltipView secondTooltip;
    public final ScalaUITextView subtitleText;
    public final LinearLayoutCompat footerLayout;
    public final ScalaUIButton actionButton;

    /**
     * Parameters follow field order exactly. Several share a type: four ScalaUIIconToggle, two
     * ScalaUITooltipView, two FrameLayout, two LinearLayoutCompat and two plain View. Passing two
     * of these swapped compiles and runs but puts each view in the other's field. Adding a view
     * means adding a field, a parameter and an assignment in matching positions.
     */
    public PlayerBinding(AvoidWindowInsetsLayout rootView, SizeConstraintLayout sizeLayout, AppCompatImageView imageView,
            ScalaUIIconToggle playToggle, SizeChangeView sizeChangeView, View divider, ComposeView composeView,
            LinearLayoutCompat controlsLayout, FrameLayout contentFrame, ScalaUIIconToggle secondToggle,
            ScalaUIIconToggle thirdToggle, ViewPager2 pager, BlurFrameLayout blurLayout, MoisesPlayerControl playerControl,
            ScalaUIIconToggle loopToggle, ConstraintLayout container, SongSectionsView sectionsView,
            BadgedImageView badgedImage, PulsingNotificationDotView notificationDot, MarqueeTextView marqueeText,
            View spacerView, AppCompatImageButton backButton, ScalaUITooltipView tooltipView, FrameLayout overlayFrame,
            ScalaUITooltipView secondTooltip, ScalaUITextView subtitleText, LinearLayoutCompat footerLayout,
            ScalaUIButton actionButton) {
        this.rootView = rootView;
        this.sizeLayout = sizeLayout;
        this.imageView = imageView;
        this.playToggle = playToggle;
        this.sizeChangeView = sizeChangeView;
        this.divider = divider;
        this.composeView = composeView;
        this.controlsLayout = controlsLayout;
        this.contentFrame = contentFrame;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
        this.pager = pager;
        this.blurLayout = blurLayout;
        this.playerControl = playerControl;
        this.loopToggle = loopToggle;
        this.container = container;
        this.sectionsView = sectionsView;
        this.badgedImage = badgedImage;
        this.notificationDot = notificationDot;
        this.marqueeText = marqueeText;
        this.spacerView = spacerView;
        this.backButton = backButton;
        this.tooltipView = tooltipView;
        this.overlayFrame = overlayFrame;
        this.secondTooltip = secondTooltip;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        // Returns the AvoidWindowInsetsLayout widened to View; callers that need its own type read
        // rootView directly.
        return rootView;
    }
}
