/*
 * Builds the "-filter_complex" argument: its value is rendered from the filter groups followed by
 * the standalone filters.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.argument;

import ai.moises.analytics.AnalyticsUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class FilterComplexArgument extends KeyValueArgument {
    public final ArrayList filterGroups = new ArrayList();
    public final ArrayList filters = new ArrayList();

    @Override
    public final String getKey() {
        return "-filter_complex";
    }

    @Override
    public final String getValue() {
        // Groups are joined with no separator and filters with commas. A limit of -1 means no
        // truncation, so "..." never appears. For example, filters rendered as "a" and "b" give
        // "a,b".
        return AnalyticsUtils.INSTANCE.concatTwo(CollectionsKt.joinToString(this.filterGroups, "", "", "", -1, "...", FilterGroupRender.INSTANCE), CollectionsKt.joinToString(this.filters, ",", "", "", -1, "...", FilterRender.INSTANCE));
    }
}
