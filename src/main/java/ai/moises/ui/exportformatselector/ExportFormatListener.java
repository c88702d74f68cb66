/*
 * Declares an empty interface with no methods or constants.
 */
package ai.moises.ui.exportformatselector;

public interface ExportFormatListener {
}
