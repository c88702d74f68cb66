/*
 * Interface with no methods, so implementing it requires nothing.
 */
package ai.moises.ui.accountinfo;

public interface AccountInfoCallbacks {
}
