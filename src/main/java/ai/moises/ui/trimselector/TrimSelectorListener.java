/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package ai.moises.ui.trimselector;

public interface TrimSelectorListener {
}
