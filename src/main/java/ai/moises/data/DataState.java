/*
 * Abstract base type for data states; IdleState and SyncPhase extend it here.
 */
package ai.moises.data;

public abstract class DataState {
}
