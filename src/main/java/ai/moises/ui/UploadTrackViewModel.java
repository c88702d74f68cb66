/*
 * Stores the ComponentProvider passed to its constructor as a public field.
 */
package ai.moises.ui;

public final class UploadTrackViewModel {
  public final ComponentProvider provider;

  public UploadTrackViewModel(ComponentProvider provider) {
    this.provider = provider;
  }
}
