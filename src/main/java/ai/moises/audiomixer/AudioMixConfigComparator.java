package ai.moises.audiomixer;

import comparisons.ComparisonUtils;

import java.util.Comparator;

/**
 * Orders configs by trimRegion start alone; other fields never affect the order.
 */
public final class AudioMixConfigComparator
implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not AudioMixConfig throw ClassCastException.
        return ComparisonUtils.compareValues(((AudioMixConfig)first).trimRegion.getStart(), ((AudioMixConfig)second).trimRegion.getStart());
    }
}
