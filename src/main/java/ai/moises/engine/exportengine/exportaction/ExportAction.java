/*
 * An abstract base with no members, which CustomExportAction and DefaultExportAction extend.
 */
package ai.moises.engine.exportengine.exportaction;

public abstract class ExportAction {
}
