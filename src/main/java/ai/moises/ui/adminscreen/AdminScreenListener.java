package ai.moises.ui.adminscreen;

/**
 * Declares no methods, so it imposes no contract on implementers.
 */
public interface AdminScreenListener {
}
