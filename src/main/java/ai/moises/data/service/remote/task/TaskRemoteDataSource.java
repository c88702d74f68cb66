/*
 * Declares no members; as an abstract class it cannot be instantiated and serves only as a
 * supertype.
 */
package ai.moises.data.service.remote.task;

public abstract class TaskRemoteDataSource {
}
