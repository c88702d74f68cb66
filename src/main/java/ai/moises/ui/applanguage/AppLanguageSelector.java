/*
 * Interface with no methods, so it imposes nothing on implementers.
 */
package ai.moises.ui.applanguage;

public interface AppLanguageSelector {
}
