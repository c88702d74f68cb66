package ai.moises.ffmpegdsl.ffmpegcommand.argument;

import ai.moises.analytics.AnalyticsUtils;

import java.util.ArrayList;

import kotlin.collections.G_2;

public final class FilterComplexArgument extends KeyValueArgument {
    public final ArrayList filterGroups = new ArrayList();
    public final ArrayList filters = new ArrayList();

    @Override
    public final String getKey() {
        return "-filter_complex";
    }

    /**
     * Filter groups come first, then filters; groups are passed an empty separator and filters a
     * comma.
     */
    @Override
    public final String getValue() {
        return AnalyticsUtils.concatTwo(G_2.S(this.filterGroups, "", null, null, FilterComplexArgument$getFilterGroupsAsString$1.INSTANCE, 30), G_2.S(this.filters, ",", null, null, FilterComplexArgument$getFiltersAsString$1.INSTANCE, 30));
    }
}
