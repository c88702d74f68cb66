/*
 * Compares two strings by their length alone, using Kotlin's compareValues.
 */
package ai.moises.domain.chordtransposer;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders strings by descending length. */
public final class ChordLengthComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped. For "C#m" and "C", compareValues(1, 3) is negative, so "C#m"
        // comes first. Equal lengths give 0.
        return ComparisonsKt.compareValues(((String) obj2).length(), ((String) obj).length());
    }
}
