/*
 * Creates once, at class load, a static a_2 built from 1113916246, the singleton section label
 * suggestion content lambda, and false.
 */
package ai.moises.ui.sectionlabelsuggestion;

import androidx.compose.runtime.internal.a_2;

public abstract class SectionLabelSuggestionComposables {
    public static final a_2 sectionLabelSuggestionLambda;

    static {
        ComposableSingletons$SectionLabelSuggestionFragmentKt$lambda_1$1 content = ComposableSingletons$SectionLabelSuggestionFragmentKt$lambda_1$1.INSTANCE;
        sectionLabelSuggestionLambda = new a_2(1113916246, content, false);
    }
}
