package ai.moises.ui;

import ai.moises.ui.common.videoloop.VideoLoopViewModel;
import kotlinx.coroutines.Dispatchers;

/**
 * Implements VideoLoopViewModel.Factory by keeping the SwitchingProvider2 it was built with.
 */
public final class VideoLoopBinding implements VideoLoopViewModel.Factory {
  public final SwitchingProvider2 provider;

  public VideoLoopBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }

  /** A video loop's view model for its URL, over a new player (the wiring VideoLoopKtVideoLoop11 shows). */
  @Override
  public VideoLoopViewModel create(String videoUrl) {
    return new VideoLoopViewModel(Dispatchers.getIO(), videoUrl,
        VideoPlayerComponent.createVideoPlayer(provider.getContextProvider()));
  }
}
