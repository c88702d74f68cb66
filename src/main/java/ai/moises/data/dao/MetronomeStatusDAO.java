/*
 * Holds a HashMap of statuses; each instance starts with an empty map.
 */
package ai.moises.data.dao;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MetronomeStatusDAO {

    public final HashMap statuses = new HashMap();

}
