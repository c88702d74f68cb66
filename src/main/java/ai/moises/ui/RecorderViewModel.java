/*
 * Keeps the ComponentProvider given at construction as a public final field.
 */
package ai.moises.ui;

public final class RecorderViewModel {
  public final ComponentProvider provider;

  public RecorderViewModel(ComponentProvider provider) {
    this.provider = provider;
  }
}
