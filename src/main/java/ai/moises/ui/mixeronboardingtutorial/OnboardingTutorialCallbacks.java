/*
 * Holds three mutable callbacks for step change, page change and dismiss; each is null until
 * assigned.
 */
package ai.moises.ui.mixeronboardingtutorial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingTutorialCallbacks {
    public Function1 onStepChange;
    public Function1 onPageChange;
    public Function0 onDismiss;
}
