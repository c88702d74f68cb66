package ai.moises.domain.interactor.getuserofferinginteractor;

/**
 * Marker interface with no members; implementers take on no required methods.
 */
public interface UserOfferingMarker {
}
