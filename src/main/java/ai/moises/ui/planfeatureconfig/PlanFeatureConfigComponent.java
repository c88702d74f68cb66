/*
 * Empty interface with no methods, fields or nested types declared.
 */
package ai.moises.ui.planfeatureconfig;

public interface PlanFeatureConfigComponent {
}
