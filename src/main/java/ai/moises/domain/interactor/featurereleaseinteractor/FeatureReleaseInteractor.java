/*
 * Interface with no methods, used only as a type.
 */
package ai.moises.domain.interactor.featurereleaseinteractor;

public interface FeatureReleaseInteractor {
}
