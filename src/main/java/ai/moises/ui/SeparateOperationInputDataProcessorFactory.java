/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class SeparateOperationInputDataProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public SeparateOperationInputDataProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
