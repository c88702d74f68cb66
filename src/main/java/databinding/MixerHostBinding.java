// View binding of res/layout/mixer_host.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the mixer host screen the same way as the song settings binding. inflate builds the views,
 * then bind looks up each one by id and hands the results to the private constructor in field
 * order.
 */
public final class MixerHostBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the inflated mixer_host layout, kept private and exposed through getRoot.
     */
    private final View rootView;
    public final ai.moises.ui.common.SizeConstraintLayout abovePlayerContainer;
    /**
     * Typed as plain View, like the other fields below that have no layout-specific class. bind
     * assigns them without casting, so callers can use only View methods on them unless they cast.
     */
    public final android.view.View articulation;
    public final android.view.View backButton;
    /**
     * Cast to the app's size-change view in bind, as abovePlayerContainer is cast to its layout
     * class.
     */
    public final ai.moises.ui.common.SizeChangeView bottomSpaceView;
    public final android.view.View changeSeparationToolbarButton;
    public final android.view.View closeButton;
    public final android.view.View featureAnnouncementTooltip;
    /**
     * A Compose host inside the view layout. The binding sets no content on it.
     */
    public final androidx.compose.ui.platform.ComposeView featureButtonsComposeContainer;
    public final android.widget.FrameLayout featureButtonsContainer;
    public final android.view.View mixMode;
    /**
     * The mixer's view pager. The binding only holds it and sets no adapter.
     */
    public final androidx.viewpager2.widget.ViewPager2 mixerViewPager;
    /**
     * The app's player control view, cast in bind. A different class at that id makes bind throw.
     */
    public final ai.moises.player.MoisesPlayerControl playerControl;
    public final ai.moises.ui.common.BlurFrameLayout playerControlBlur;
    public final android.view.View pulsingNotificationDot;
    public final android.widget.FrameLayout songSectionsContainer;
    public final android.view.View songSectionsToggle;
    public final ai.moises.ui.common.mixersongsections.SongSectionsView songSectionsView;
    public final ai.moises.ui.common.MarqueeTextView songTitle;
    public final android.view.View trackArtwork;
    public final android.view.View trackSeparationTooltip;
    public final android.view.View unlimitedSectionTooltip;
    public final android.view.View uploadBannerButton;
    public final android.view.View sizeLayout;
    public final android.view.View overlayFrame;
    public final android.view.View contentBlurOverlay;
    public final ai.moises.ui.common.badgedimageview.BadgedImageView badgedImage;

    /**
     * Arguments arrive in the order the fields are declared, and bind must pass them in that
     * order. Many share the type View, so swapping two of them still compiles but binds the wrong
     * views.
     */
    private MixerHostBinding(View rootView, ai.moises.ui.common.SizeConstraintLayout abovePlayerContainer, android.view.View articulation, android.view.View backButton, ai.moises.ui.common.SizeChangeView bottomSpaceView, android.view.View changeSeparationToolbarButton, android.view.View closeButton, android.view.View featureAnnouncementTooltip, androidx.compose.ui.platform.ComposeView featureButtonsComposeContainer, android.widget.FrameLayout featureButtonsContainer, android.view.View mixMode, androidx.viewpager2.widget.ViewPager2 mixerViewPager, ai.moises.player.MoisesPlayerControl playerControl, ai.moises.ui.common.BlurFrameLayout playerControlBlur, android.view.View pulsingNotificationDot, android.widget.FrameLayout songSectionsContainer, android.view.View songSectionsToggle, ai.moises.ui.common.mixersongsections.SongSectionsView songSectionsView, ai.moises.ui.common.MarqueeTextView songTitle, android.view.View trackArtwork, android.view.View trackSeparationTooltip, android.view.View unlimitedSectionTooltip, android.view.View uploadBannerButton, android.view.View sizeLayout, android.view.View overlayFrame, android.view.View contentBlurOverlay, ai.moises.ui.common.badgedimageview.BadgedImageView badgedImage) {
        this.rootView = rootView;
        this.abovePlayerContainer = abovePlayerContainer;
        this.articulation = articulation;
        this.backButton = backButton;
        this.bottomSpaceView = bottomSpaceView;
        this.changeSeparationToolbarButton = changeSeparationToolbarButton;
        this.closeButton = closeButton;
        this.featureAnnouncementTooltip = featureAnnouncementTooltip;
        this.featureButtonsComposeContainer = featureButtonsComposeContainer;
        this.featureButtonsContainer = featureButtonsContainer;
        this.mixMode = mixMode;
        this.mixerViewPager = mixerViewPager;
        this.playerControl = playerControl;
        this.playerControlBlur = playerControlBlur;
        this.pulsingNotificationDot = pulsingNotificationDot;
        this.songSectionsContainer = songSectionsContainer;
        this.songSectionsToggle = songSectionsToggle;
        this.songSectionsView = songSectionsView;
        this.songTitle = songTitle;
        this.trackArtwork = trackArtwork;
        this.trackSeparationTooltip = trackSeparationTooltip;
        this.unlimitedSectionTooltip = unlimitedSectionTooltip;
        this.uploadBannerButton = uploadBannerButton;
        this.sizeLayout = sizeLayout;
        this.overlayFrame = overlayFrame;
        this.contentBlurOverlay = contentBlurOverlay;
        this.badgedImage = badgedImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The same no-parent shortcut as in the other inflated bindings: the root is built without
     * parent layout params and left detached.
     */
    public static MixerHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MixerHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the root; parent only shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.mixer_host, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException. The
        // inflater accepted the null, so nothing fails before this point.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so every lookup starts from the
        // mixer_host root itself.
        return bind(root);
    }

    /**
     * Accepts any view inflated from mixer_host. A view from another layout leaves missing ids
     * null and may throw on a cast.
     */
    public static MixerHostBinding bind(View rootView) {
        // Arguments follow the constructor's order. Lookups for View-typed fields skip the cast,
        // the rest are cast to their layout classes, and a missing id is stored as null without a
        // check.
        return new MixerHostBinding(rootView, (ai.moises.ui.common.SizeConstraintLayout) rootView.findViewById(R.id.abovePlayerContainer), rootView.findViewById(R.id.articulation), rootView.findViewById(R.id.backButton), (ai.moises.ui.common.SizeChangeView) rootView.findViewById(R.id.bottomSpaceView), rootView.findViewById(R.id.changeSeparationToolbarButton), rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.featureAnnouncementTooltip), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.featureButtonsComposeContainer), (android.widget.FrameLayout) rootView.findViewById(R.id.featureButtonsContainer), rootView.findViewById(R.id.mixMode), (androidx.viewpager2.widget.ViewPager2) rootView.findViewById(R.id.mixerViewPager), (ai.moises.player.MoisesPlayerControl) rootView.findViewById(R.id.playerControl), (ai.moises.ui.common.BlurFrameLayout) rootView.findViewById(R.id.playerControlBlur), rootView.findViewById(R.id.pulsingNotificationDot), (android.widget.FrameLayout) rootView.findViewById(R.id.songSectionsContainer), rootView.findViewById(R.id.songSectionsToggle), (ai.moises.ui.common.mixersongsections.SongSectionsView) rootView.findViewById(R.id.songSectionsView), (ai.moises.ui.common.MarqueeTextView) rootView.findViewById(R.id.songTitle), rootView.findViewById(R.id.trackArtwork), rootView.findViewById(R.id.trackSeparationTooltip), rootView.findViewById(R.id.unlimitedSectionTooltip), rootView.findViewById(R.id.uploadBannerButton), rootView.findViewById(R.id.sizeLayout), rootView.findViewById(R.id.overlayFrame), rootView.findViewById(R.id.contentBlurOverlay), (ai.moises.ui.common.badgedimageview.BadgedImageView) rootView.findViewById(R.id.badgedImage));
    }
}
