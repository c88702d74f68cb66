/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class SectionOperationInputDataProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public SectionOperationInputDataProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
