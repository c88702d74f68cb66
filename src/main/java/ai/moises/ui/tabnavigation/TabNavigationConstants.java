/*
 * An empty final class: it declares no members and cannot be subclassed.
 */
package ai.moises.ui.tabnavigation;

public final class TabNavigationConstants {
}
