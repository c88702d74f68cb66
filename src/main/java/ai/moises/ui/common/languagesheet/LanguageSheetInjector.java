/*
 * Empty type that HiltLanguageActionSheet casts its generated component to on first attach.
 */
package ai.moises.ui.common.languagesheet;

public interface LanguageSheetInjector {
}
