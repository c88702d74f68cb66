/*
 * Keeps the ComponentProvider it was built with in a public final field.
 */
package ai.moises.ui;

public final class PlayQueueComponent {
  public final ComponentProvider provider;

  public PlayQueueComponent(ComponentProvider provider) {
    this.provider = provider;
  }
}
