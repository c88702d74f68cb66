/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class ApplyChangeSeparateOperationProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public ApplyChangeSeparateOperationProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
