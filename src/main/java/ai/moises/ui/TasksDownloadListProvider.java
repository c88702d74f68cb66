/*
 * Stores the SwitchingProvider passed to its constructor in a final field.
 */
package ai.moises.ui;

public final class TasksDownloadListProvider {
  public final SwitchingProvider switchingProvider;

  public TasksDownloadListProvider(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
