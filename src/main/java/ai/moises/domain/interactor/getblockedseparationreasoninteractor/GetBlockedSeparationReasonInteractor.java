/*
 * Abstract class with no members; it cannot be instantiated and acts only as a supertype.
 */
package ai.moises.domain.interactor.getblockedseparationreasoninteractor;

public abstract class GetBlockedSeparationReasonInteractor {
}
