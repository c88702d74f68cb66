/*
 * Carries the full generic type, String to TaskSeparationType, for Gson map deserialization.
 */
package ai.moises.data.sharedpreferences.datastore

import ai.moises.data.model.TaskSeparationType
import com.google.gson.reflect.TypeToken

class TaskSeparationMapTypeToken : TypeToken<Map<String, TaskSeparationType>>()
