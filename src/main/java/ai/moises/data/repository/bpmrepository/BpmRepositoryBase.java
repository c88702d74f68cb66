/*
 * Declares an abstract class with no members, fields or behavior of its own.
 */
package ai.moises.data.repository.bpmrepository;

public abstract class BpmRepositoryBase {}
