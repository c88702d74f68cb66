package ai.moises.ui;

import ai.moises.ui.common.videoloop.ViewModelFactory;

/**
 * Implements ViewModelFactory by keeping the SwitchingProvider2 it was built with.
 */
public final class VideoLoopBinding implements ViewModelFactory {
  public final SwitchingProvider2 provider;

  public VideoLoopBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }
}
