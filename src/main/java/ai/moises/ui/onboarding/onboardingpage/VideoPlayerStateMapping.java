/*
 * Maps VideoPlayerState ordinals to case numbers: Idle to 1, Stopped to 2, Error to 3, and 0 for
 * any other state.
 */
package ai.moises.ui.onboarding.onboardingpage;

import ai.moises.player.videoplayer.VideoPlayerState;

public abstract class VideoPlayerStateMapping {
    public static final int[] $SwitchMap$ai$moises$player$videoplayer$VideoPlayerState;

    static {
        int[] mapping = new int[VideoPlayerState.values().length];
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError,
        // which is skipped and leaves that slot 0.
        try {
            mapping[VideoPlayerState.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoPlayerState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoPlayerState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$player$videoplayer$VideoPlayerState = mapping;
    }
}
