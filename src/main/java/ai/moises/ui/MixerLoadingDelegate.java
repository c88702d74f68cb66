/*
 * Stores the ComponentProvider passed to its constructor in one final field.
 */
package ai.moises.ui;

public final class MixerLoadingDelegate {
  public final ComponentProvider provider;

  public MixerLoadingDelegate(ComponentProvider provider) {
    this.provider = provider;
  }
}
