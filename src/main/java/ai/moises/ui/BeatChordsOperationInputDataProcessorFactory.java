/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class BeatChordsOperationInputDataProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public BeatChordsOperationInputDataProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
