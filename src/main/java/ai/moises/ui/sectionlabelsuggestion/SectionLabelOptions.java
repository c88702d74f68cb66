package ai.moises.ui.sectionlabelsuggestion;

import java.util.List;

import java.util.Arrays;

public abstract class SectionLabelOptions {
    /**
     * Nine options in display order; the last is typed Custom, the other eight Regular. Each id is
     * its string resource.
     */
    public static final List<LabelSuggestion> sectionLabelOptions = Arrays.asList(new LabelSuggestion[] {new LabelSuggestion(2132017842, LabelType.Regular, 2132017842), new LabelSuggestion(2132018845, LabelType.Regular, 2132018845), new LabelSuggestion(2132018378, LabelType.Regular, 2132018378), new LabelSuggestion(2132017458, LabelType.Regular, 2132017458), new LabelSuggestion(2132017404, LabelType.Regular, 2132017404), new LabelSuggestion(2132018078, LabelType.Regular, 2132018078), new LabelSuggestion(2132017840, LabelType.Regular, 2132017840), new LabelSuggestion(2132018295, LabelType.Regular, 2132018295), new LabelSuggestion(2132017890, LabelType.Custom, 2132017890)});
}
