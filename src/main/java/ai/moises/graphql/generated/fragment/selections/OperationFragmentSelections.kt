/*
 * Lists the ten top-level fields an operation fragment selects, each a leaf with no nested
 * selections. Fields built inside a run block get a notNull-wrapped type. Those built directly
 * from a bare type are nullable, so status, result, createdAt, params and outdatedReason may be
 * null.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.JSONObject
import ai.moises.graphql.generated.type.OperationStatus
import ai.moises.graphql.generated.type.OutdatedReason
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object OperationFragmentSelections {
    private val __root: List<CompiledSelection> = listOf(
        GraphQLID.type.notNull().run {
            CompiledField.Builder(
                name = "id", 
                type = this
            ).build()
        },
        GraphQLString.type.notNull().run {
            // run passes the wrapped type in as this, so the Builder receives String! rather than
            // the bare String type.
            CompiledField.Builder(
                name = "name", 
                type = this
            ).build()
        },
        CompiledField.Builder(
            name = "status", 
            type = OperationStatus.type
        ).build(),
        CompiledField.Builder(
            name = "result", 
            type = JSONObject.type
        ).build(),
        CompiledField.Builder(
            name = "createdAt", 
            type = Date.type
        ).build(),
        CompiledField.Builder(
            name = "params", 
            type = JSONObject.type
        ).build(),
        GraphQLBoolean.type.notNull().run {
            // outdated, updateInProgress and isOwner are the three non-null Booleans; together
            // with id and name they are the only fields here that cannot be null.
            CompiledField.Builder(
                name = "outdated", 
                type = this
            ).build()
        },
        CompiledField.Builder(
            name = "outdatedReason", 
            type = OutdatedReason.type
        ).build(),
        GraphQLBoolean.type.notNull().run {
            CompiledField.Builder(
                name = "updateInProgress", 
                type = this
            ).build()
        },
        GraphQLBoolean.type.notNull().run {
            CompiledField.Builder(
                name = "isOwner", 
                type = this
            ).build()
        }
    )

    /**
     * Each call returns the single list built during initialization.
     */
    @JvmStatic
    fun getSelections(): List<CompiledSelection> = __root
}
