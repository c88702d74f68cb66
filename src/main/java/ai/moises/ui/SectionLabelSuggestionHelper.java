/*
 * Holds the ComponentProvider it was built with as a public final field.
 */
package ai.moises.ui;

public final class SectionLabelSuggestionHelper {
  public final ComponentProvider provider;

  public SectionLabelSuggestionHelper(ComponentProvider provider) {
    this.provider = provider;
  }
}
