/*
 * Two fixed DataState values, synced and unsynced, each a single shared instance.
 */
package ai.moises.data;

public final class SyncPhase extends DataState {

    public static final SyncPhase synced = new SyncPhase();

    public static final SyncPhase unsynced = new SyncPhase();
}
