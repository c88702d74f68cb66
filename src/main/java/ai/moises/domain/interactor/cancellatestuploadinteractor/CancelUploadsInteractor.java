/*
 * Abstract class with no members, so it can only serve as a supertype.
 */
package ai.moises.domain.interactor.cancellatestuploadinteractor;

public abstract class CancelUploadsInteractor {
}
