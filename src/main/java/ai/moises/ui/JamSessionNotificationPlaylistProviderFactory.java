/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class JamSessionNotificationPlaylistProviderFactory {
  public final SwitchingProvider switchingProvider;

  public JamSessionNotificationPlaylistProviderFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
