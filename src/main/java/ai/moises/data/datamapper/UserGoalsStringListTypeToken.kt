/*
 * Subclassing TypeToken keeps the generic type List<String> available at runtime.
 */
package ai.moises.data.datamapper

import com.google.common.reflect.TypeToken

class UserGoalsStringListTypeToken : TypeToken<List<String>>()
