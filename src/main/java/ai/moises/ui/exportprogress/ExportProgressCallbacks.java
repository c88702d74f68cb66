/*
 * Declares an empty interface with no methods or constants.
 */
package ai.moises.ui.exportprogress;

public interface ExportProgressCallbacks {
}
