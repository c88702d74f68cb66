/*
 * Declares a final class with no fields or methods.
 */
package ai.moises.ui;

public final class StatelessComponent {}
