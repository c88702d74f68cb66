/*
 * Holds the ComponentProvider given at construction in one public final field.
 */
package ai.moises.ui;

public final class AppComponent2 {
  public final ComponentProvider componentProvider;

  public AppComponent2(ComponentProvider provider) {
    this.componentProvider = provider;
  }
}
