/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class LyricsOperationInputDataProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public LyricsOperationInputDataProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
