/*
 * Empty final class with no fields or methods.
 */
package ai.moises.ui.common;

public final class CommonPlaceholder {
}
