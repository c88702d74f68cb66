// View binding of res/layout/mixer_host.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class MixerHostBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.widget.FrameLayout abovePlayerContainer;
    public final android.view.View articulation;
    public final android.view.View backButton;
    public final android.view.View bottomSpaceView;
    public final android.view.View changeSeparationToolbarButton;
    public final android.view.View closeButton;
    public final android.view.View featureAnnouncementTooltip;
    public final android.widget.FrameLayout featureButtonsComposeContainer;
    public final android.widget.FrameLayout featureButtonsContainer;
    public final android.view.View mixMode;
    public final android.view.View mixerViewPager;
    public final android.view.View playerControl;
    public final android.view.View playerControlBlur;
    public final android.view.View pulsingNotificationDot;
    public final android.widget.FrameLayout songSectionsContainer;
    public final android.view.View songSectionsToggle;
    public final android.view.View songSectionsView;
    public final android.widget.TextView songTitle;
    public final android.view.View trackArtwork;
    public final android.view.View trackSeparationTooltip;
    public final android.view.View uploadBannerButton;

    private MixerHostBinding(View rootView, android.widget.FrameLayout abovePlayerContainer, android.view.View articulation, android.view.View backButton, android.view.View bottomSpaceView, android.view.View changeSeparationToolbarButton, android.view.View closeButton, android.view.View featureAnnouncementTooltip, android.widget.FrameLayout featureButtonsComposeContainer, android.widget.FrameLayout featureButtonsContainer, android.view.View mixMode, android.view.View mixerViewPager, android.view.View playerControl, android.view.View playerControlBlur, android.view.View pulsingNotificationDot, android.widget.FrameLayout songSectionsContainer, android.view.View songSectionsToggle, android.view.View songSectionsView, android.widget.TextView songTitle, android.view.View trackArtwork, android.view.View trackSeparationTooltip, android.view.View uploadBannerButton) {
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
        this.uploadBannerButton = uploadBannerButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MixerHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MixerHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mixer_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MixerHostBinding bind(View rootView) {
        return new MixerHostBinding(rootView, (android.widget.FrameLayout) rootView.findViewById(R.id.abovePlayerContainer), (android.view.View) rootView.findViewById(R.id.articulation), (android.view.View) rootView.findViewById(R.id.backButton), (android.view.View) rootView.findViewById(R.id.bottomSpaceView), (android.view.View) rootView.findViewById(R.id.changeSeparationToolbarButton), (android.view.View) rootView.findViewById(R.id.closeButton), (android.view.View) rootView.findViewById(R.id.featureAnnouncementTooltip), (android.widget.FrameLayout) rootView.findViewById(R.id.featureButtonsComposeContainer), (android.widget.FrameLayout) rootView.findViewById(R.id.featureButtonsContainer), (android.view.View) rootView.findViewById(R.id.mixMode), (android.view.View) rootView.findViewById(R.id.mixerViewPager), (android.view.View) rootView.findViewById(R.id.playerControl), (android.view.View) rootView.findViewById(R.id.playerControlBlur), (android.view.View) rootView.findViewById(R.id.pulsingNotificationDot), (android.widget.FrameLayout) rootView.findViewById(R.id.songSectionsContainer), (android.view.View) rootView.findViewById(R.id.songSectionsToggle), (android.view.View) rootView.findViewById(R.id.songSectionsView), (android.widget.TextView) rootView.findViewById(R.id.songTitle), (android.view.View) rootView.findViewById(R.id.trackArtwork), (android.view.View) rootView.findViewById(R.id.trackSeparationTooltip), (android.view.View) rootView.findViewById(R.id.uploadBannerButton));
    }
}
