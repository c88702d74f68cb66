package ai.moises.data.service.remote.releases;

import kotlin.coroutines.Continuation;

/**
 * A suspend function seen from Java; it returns the releases or COROUTINE_SUSPENDED.
 */
public interface ReleasesRemoteService {
    Object getReleases(Continuation continuation);
}
