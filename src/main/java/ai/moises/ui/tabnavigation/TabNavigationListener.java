/*
 * Declares an interface with no methods, so any class may implement it.
 */
package ai.moises.ui.tabnavigation;

public interface TabNavigationListener {}
