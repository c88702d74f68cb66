/*
 * Empty type that HiltDestructiveActionDialog casts its generated component to on first attach.
 */
package ai.moises.ui.common.destructiveactiondialog;

public interface DialogInjector {
}
