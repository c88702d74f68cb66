/*
 * Abstract base type that declares no fields or methods.
 */
package ai.moises.data;

public abstract class SyncState {
}
