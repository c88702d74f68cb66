package ai.moises.data.service.local.task;

/**
 * Declares no members, so it serves only as a type to implement.
 */
public interface TaskLocalService {
}
