package ai.moises.data.service.remote.section;

/**
 * Declares no members, so it serves only as a type to implement.
 */
public interface SectionRemoteService {
}
