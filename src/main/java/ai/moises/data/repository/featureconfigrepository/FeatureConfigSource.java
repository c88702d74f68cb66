package ai.moises.data.repository.featureconfigrepository;

/**
 * Declares no methods, so it acts only as a type.
 */
public interface FeatureConfigSource {
}
