package ai.moises.ui;

import ai.moises.ui.songintructions.SongInstructionsCallbacks;

/**
 * Implements SongInstructionsCallbacks by keeping the SwitchingProvider2 it was built with.
 */
public final class SongInstructionsBinding implements SongInstructionsCallbacks {
  public final SwitchingProvider2 provider;

  public SongInstructionsBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }
}
