/*
 * Declares no methods, so any class can implement it without adding code.
 */
package ai.moises.data.service.remote.taskSearch;

public interface TaskSearchRemoteService {
}
