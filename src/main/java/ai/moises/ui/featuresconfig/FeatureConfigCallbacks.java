/*
 * Declares an interface with no members in the feature config package.
 */
package ai.moises.ui.featuresconfig;

public interface FeatureConfigCallbacks {
}
