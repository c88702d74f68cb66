/*
 * Stores the ComponentProvider given at construction in a public final field.
 */
package ai.moises.ui;

public final class MixerLyricsDelegate {
  public final ComponentProvider provider;

  public MixerLyricsDelegate(ComponentProvider provider) {
    this.provider = provider;
  }
}
