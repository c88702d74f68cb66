/*
 * Wraps an optional list of task strings, private and null by default.
 */
package ai.moises.data.model

data class SearchTasksResponse(
  private var tasks: List<String>? = null,
)
