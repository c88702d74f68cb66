/*
 * Keeps the SwitchingProvider given to its constructor, in a public field set once.
 */
package ai.moises.ui;

public final class MixerDurationMigrationPlayableTaskProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public MixerDurationMigrationPlayableTaskProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
