/*
 * Subclassing TypeToken keeps the generic type List<Goal> available at runtime, the same as
 * ListGoalsGoalListTypeToken.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.Goal
import com.google.common.reflect.TypeToken

class UserGoalsGoalListTypeToken : TypeToken<List<Goal>>()
