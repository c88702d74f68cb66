/*
 * Describes the recent-contacts query: a `recentContacts` field whose `playlistId` argument is
 * taken from the variable named `id`. It returns a nullable list whose items may also be null.
 * Each contact carries a non-null id and name, plus an optional avatar and invited flag. Unlike
 * the sibling trees, the root list is reachable directly as `__root` as well as through
 * `recentContactsSelections`.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.Contact
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object RecentContactsQuerySelections {
  private val __recentContacts: List<CompiledSelection>

  val __root: List<CompiledSelection>

  init {
    // There is no fragment or `__typename` here, so these four fields are the whole per-contact
    // selection.
    __recentContacts = listOf(
      CompiledField.Builder(
            name = "id",
            type = GraphQLString.type.notNull()
        
        )
        .build(),
      CompiledField.Builder(
            name = "name",
            type = GraphQLString.type.notNull()
        
        )
        .build(),
      CompiledField.Builder(
            name = "avatar",
            type = GraphQLString.type
        
        )
        .build(),
      CompiledField.Builder(
            name = "invited",
            type = GraphQLBoolean.type
        
        )
        .build()
      )

    __root = listOf(
      CompiledField.Builder(
            name = "recentContacts",
            type = Contact.type.list()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "playlistId",
            value = CompiledVariable("id")
          )
        ))
        .selections(__recentContacts)
        .build()
      )
  }

  public val recentContactsSelections: List<CompiledSelection>
    get() = __root
}
