/*
 * Looks up an OnboardingTutorialStep by its numeric value with a linear scan.
 */
package ai.moises.ui.mixeronboardingtutorial;

import java.util.NoSuchElementException;

public final class OnboardingTutorialStepKt {
    /**
     * Returns the first constant, in declaration order, whose getValue() equals value; if none
     * matches, i stays -1 and NoSuchElementException is thrown, so callers must pass a known
     * value.
     */
    public static OnboardingTutorialStep findByValue(int value) {
        OnboardingTutorialStep[] values = OnboardingTutorialStep.values();
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= values.length) {
                i = -1;
                break;
            }
            if (values[i2].getValue() == value) {
                i = i2;
                break;
            }
            i2++;
        }
        if (i != -1) {
            return values[i];
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
