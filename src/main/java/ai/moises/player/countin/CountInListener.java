package ai.moises.player.countin;

/**
 * Declares no methods, so implementing it imposes no obligations.
 */
public interface CountInListener {
}
