/*
 * Stores the SwitchingProvider passed to its constructor in a final field.
 */
package ai.moises.ui;

public final class SuccessfullyTasksInterceptorFactory {
  public final SwitchingProvider switchingProvider;

  public SuccessfullyTasksInterceptorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
