package ai.moises.domain.interactor.featurereleaseinteractor.featureshowrule

/**
 * Hands FeatureReleaseInteractorImpl the rule that decides whether a feature release may be
 * presented (the default-separation-option rule).
 */
class FeaturePresentationRuleFactory(val presentationRule: DefaultSeparationOptionPresentationRule)
