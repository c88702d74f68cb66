/*
 * Two shared instances, SAVE and SHARE, are built once in the static initializer; the class has no
 * fields, so they differ only by identity and are compared with ==.
 */
package ai.moises.engine.exportengine.exportaction;

public final class DefaultExportAction extends ExportAction {
    public static final DefaultExportAction SAVE;
    public static final DefaultExportAction SHARE;

    static {
        SAVE = new DefaultExportAction();
        SHARE = new DefaultExportAction();
    }
}
