/*
 * Two fixed processing phases, each a single shared instance.
 */
package ai.moises.data;

public final class ProcessingPhase extends ProcessingState {

    public static final ProcessingPhase pending = new ProcessingPhase();

    public static final ProcessingPhase finished = new ProcessingPhase();
}
