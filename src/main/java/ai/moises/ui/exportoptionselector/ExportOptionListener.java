/*
 * Declares an empty interface with no methods or constants.
 */
package ai.moises.ui.exportoptionselector;

public interface ExportOptionListener {
}
