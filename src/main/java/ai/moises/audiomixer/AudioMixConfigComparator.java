/*
 * Orders AudioMixConfig objects by ascending trim-region start time; compareValues puts null
 * before non-null, and other types fail the cast.
 */
package ai.moises.audiomixer;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AudioMixConfigComparator
implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((AudioMixConfig)first).getTrimRegion().getStartTime(), ((AudioMixConfig)second).getTrimRegion().getStartTime());
    }
}
