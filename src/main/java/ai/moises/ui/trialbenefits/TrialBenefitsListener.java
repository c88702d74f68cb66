/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package ai.moises.ui.trialbenefits;

public interface TrialBenefitsListener {
}
