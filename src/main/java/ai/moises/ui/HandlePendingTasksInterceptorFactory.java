/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class HandlePendingTasksInterceptorFactory {
  public final SwitchingProvider switchingProvider;

  public HandlePendingTasksInterceptorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
