/*
 * An empty class that ComponentProvider builds under index 7 without arguments.
 */
package ai.moises.ui;

public final class ExportOptionSelectorComponent {}
