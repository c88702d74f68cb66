/*
 * Holds the ComponentProvider passed to its constructor, exposed as a public field.
 */
package ai.moises.ui;

public final class MixerViewModelFactory {
  public final ComponentProvider provider;

  public MixerViewModelFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
