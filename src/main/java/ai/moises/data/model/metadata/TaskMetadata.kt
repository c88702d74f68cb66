/*
 * Declares an empty marker interface that the task metadata classes implement.
 */
package ai.moises.data.model.metadata

public interface TaskMetadata {
}
