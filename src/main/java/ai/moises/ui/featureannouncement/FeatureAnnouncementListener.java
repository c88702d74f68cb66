/*
 * Declares an empty interface with no methods or constants.
 */
package ai.moises.ui.featureannouncement;

public interface FeatureAnnouncementListener {
}
