/*
 * Keeps the ComponentProvider given at construction in a public final field.
 */
package ai.moises.ui;

public final class UserSkillsDelegate {
  public final ComponentProvider provider;

  public UserSkillsDelegate(ComponentProvider provider) {
    this.provider = provider;
  }
}
