package ai.moises.ui.sectionlabelsuggestion;

import java.util.List;

import kotlin.collections.y_2;

public abstract class SectionLabelOptions {
    /**
     * Nine options in display order; the last is typed Custom and passes 4, while the other eight
     * leave the type null and pass 6.
     */
    public static final List sectionLabelOptions = y_2.g(new LabelSuggestion[] {new LabelSuggestion(2132017842, (LabelType) null, 6), new LabelSuggestion(2132018845, (LabelType) null, 6), new LabelSuggestion(2132018378, (LabelType) null, 6), new LabelSuggestion(2132017458, (LabelType) null, 6), new LabelSuggestion(2132017404, (LabelType) null, 6), new LabelSuggestion(2132018078, (LabelType) null, 6), new LabelSuggestion(2132017840, (LabelType) null, 6), new LabelSuggestion(2132018295, (LabelType) null, 6), new LabelSuggestion(2132017890, LabelType.Custom, 4)});
}
