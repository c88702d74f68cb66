/*
 * Describes the fields a notification-feed fragment selects as a small tree. The root holds
 * unreadCount, pageInfo and messages, and the last two carry nested field lists attached with
 * selections(). Object properties initialize in declaration order, so __pageInfo and __messages
 * are built before __root refers to them.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.InAppMessage
import ai.moises.graphql.generated.type.JSONObject
import ai.moises.graphql.generated.type.PageInfo
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object NotificationFeedFragmentSelections {
    /**
     * Sub-selection for pageInfo, which requests only hasNextPage.
     */
    private val __pageInfo: List<CompiledSelection> = listOf(
        GraphQLBoolean.type.notNull().run {
            CompiledField.Builder(
                name = "hasNextPage", 
                type = this
            ).build()
        }
    )

    /**
     * Sub-selection applied to each element of messages.
     */
    private val __messages: List<CompiledSelection> = listOf(
        GraphQLID.type.notNull().run {
            CompiledField.Builder(
                name = "id", 
                type = this
            ).build()
        },
        GraphQLString.type.notNull().run {
            CompiledField.Builder(
                name = "content", 
                type = this
            ).build()
        },
        Date.type.notNull().run {
            CompiledField.Builder(
                name = "sentAt", 
                type = this
            ).build()
        },
        Date.type.run {
            // Unlike sentAt, lastSeenAt has no notNull wrapper and may be null.
            CompiledField.Builder(
                name = "lastSeenAt", 
                type = this
            ).build()
        },
        GraphQLBoolean.type.notNull().run {
            CompiledField.Builder(
                name = "seen", 
                type = this
            ).build()
        },
        GraphQLBoolean.type.notNull().run {
            CompiledField.Builder(
                name = "read", 
                type = this
            ).build()
        },
        JSONObject.type.notNull().run {
            CompiledField.Builder(
                name = "payload", 
                type = this
            ).build()
        }
    )

    private val __root: List<CompiledSelection> = listOf(
        GraphQLInt.type.notNull().run {
            CompiledField.Builder(
                name = "unreadCount", 
                type = this
            ).build()
        },
        PageInfo.type.notNull().run {
            // selections(__pageInfo) makes pageInfo an object field whose contents are the
            // hasNextPage list above.
            CompiledField.Builder(
                name = "pageInfo", 
                type = this
            ).selections(__pageInfo).build()
        },
        InAppMessage.type.notNull().list().notNull().run {
            // notNull before list() applies to the elements and notNull after it applies to the
            // list, giving [InAppMessage!]!: neither the list nor any entry may be null.
            CompiledField.Builder(
                name = "messages", 
                type = this
            ).selections(__messages).build()
        }
    )

    /**
     * Returns the root list; the nested lists are reached only through its fields.
     */
    @JvmStatic
    fun getSelections(): List<CompiledSelection> = __root
}
