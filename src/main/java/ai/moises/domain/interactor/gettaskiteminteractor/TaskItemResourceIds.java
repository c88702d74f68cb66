/*
 * Keeps one shared list of twenty-one integers in a fixed order, with null in the first slot.
 */
package ai.moises.domain.interactor.gettaskiteminteractor;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Valid indexes run from 0 to 20; reading index 21 or higher throws IndexOutOfBoundsException.
 */
public abstract class TaskItemResourceIds {
    // String resource ids; the first entry has none.
    public static final List<Integer> resourceIds = CollectionsKt.listOf(new Integer[]{null, 2132018518, 2132018521, 2132018524, 2132018528, 2132018532,
            2132018538, 2132018540, 2132018542, 2132018544, 2132018498, 2132018500, 2132018502, 2132018504, 2132018506,
            2132018508, 2132018510, 2132018512, 2132018514, 2132018516, 2132018519});
}
