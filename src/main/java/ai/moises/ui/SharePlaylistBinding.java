/*
 * Implements SharePlaylistScreenInjector and holds the SwitchingProvider2 given at construction;
 * no methods are defined here.
 */
package ai.moises.ui;

import ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenInjector;

public final class SharePlaylistBinding implements SharePlaylistScreenInjector {
  public final SwitchingProvider2 provider;

  public SharePlaylistBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }
}
