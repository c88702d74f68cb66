/*
 * Subclassing TypeToken keeps the generic type List<Goal> available at runtime.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.Goal
import com.google.common.reflect.TypeToken

class ListGoalsGoalListTypeToken : TypeToken<List<Goal>>()
