/*
 * Stores the SwitchingProvider passed to its constructor in a final field.
 */
package ai.moises.ui;

public final class NotificationPlaylistProviderFactory {
  public final SwitchingProvider switchingProvider;

  public NotificationPlaylistProviderFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
