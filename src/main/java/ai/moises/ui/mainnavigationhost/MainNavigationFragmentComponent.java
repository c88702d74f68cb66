/*
 * Empty marker interface in the main navigation host package; it declares no members.
 */
package ai.moises.ui.mainnavigationhost;

public interface MainNavigationFragmentComponent {
}
