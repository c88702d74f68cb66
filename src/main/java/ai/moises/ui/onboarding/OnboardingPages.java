/*
 * Provides a static list of onboarding pages, built once when the class loads.
 */
package ai.moises.ui.onboarding;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class OnboardingPages {

    public static final ArrayList onboardingPages;

    static {
        CollectionsKt.arrayListOf(new OnboardingPage[]{new OnboardingPage(2131951661, 2132018290, 2132018289, "screen_split",
                null), new OnboardingPage(2131951662, 2132018279, 2132018278, "screen_metronome", null), new OnboardingPage(2131951663, 2132018273, 2132018272, "screen_export", 2132018276)});
        // Three OnboardingPage entries in list order, each with three numbers, a screen name and
        // an optional fourth number; only the last entry has one.
        onboardingPages = CollectionsKt.arrayListOf(new OnboardingPage[]{new OnboardingPage(2131951660, 2132018283, 2132018277, "screen_mixer", null),
                new OnboardingPage(2131951658, 2132018284, 2132018270, "screen_metronome_speed", null),
                new OnboardingPage(2131951659, 2132018281, 2132018288, "screen_setlist", 2132018287)});
    }
}
