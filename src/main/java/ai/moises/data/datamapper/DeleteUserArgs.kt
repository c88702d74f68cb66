/*
 * Pairs a required reason with a description that may be absent, using Apollo's Optional.
 */
package ai.moises.data.datamapper

import com.apollographql.apollo3.api.Optional

data class DeleteUserArgs(
    val reason: String,
    val description: Optional<String>
)
