/*
 * Declares an interface with no members in the home package.
 */
package ai.moises.ui.home;

public interface HomeCallbacks {
}
