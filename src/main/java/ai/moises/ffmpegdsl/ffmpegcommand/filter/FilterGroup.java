/*
 * Holds an ordered filter chain between an input label and an output label, and renders it as a
 * single segment ending in a semicolon.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.filter;

import label.MixInput;
import label.MixOutput;
import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandRenderable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import misc.MultiPurposeHelper;

public final class FilterGroup implements CommandRenderable {
    public final String prefix;
    public final String suffix;
    public final MixOutput outputLabel;
    public final ArrayList filters;

    public FilterGroup(MixInput mixInput, MixOutput mixOutput) {
        this.outputLabel = mixOutput;
        this.filters = new ArrayList();
        // Prefix and suffix are computed once here, so later changes to the labels do not alter
        // the output; only the filters list stays mutable.
        this.prefix = MultiPurposeHelper.describeExpression(mixInput);
        this.suffix = MultiPurposeHelper.describeExpression(mixOutput);
    }

    @Override
    public final String render() {
        // Filters are joined with commas and no limit. An empty list renders as just prefix plus
        // suffix.
        String filtersString = CollectionsKt.joinToString(this.filters, ",", "", "", -1, "...", FilterGroupFilterRender.INSTANCE);
        StringBuilder builder = new StringBuilder();
        builder.append(this.prefix).append(filtersString);
        // For example, prefix "P", filters "f1" and "f2", and suffix "S" render as "Pf1,f2S;".
        return builder.append(this.suffix).append(";").toString();
    }

    @Override
    public final String toString() {
        return render();
    }
}
