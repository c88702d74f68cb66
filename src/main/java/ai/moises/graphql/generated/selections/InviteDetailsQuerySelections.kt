/*
 * Describes, as Apollo compiled selections, the response shape of the inviteDetails query, which
 * returns a nullable Invite for the id operation variable. The lists are declared leaf-first:
 * __owner feeds __inviteDetails, which feeds __root. Object properties initialize top to bottom,
 * so each child list already exists when its parent is built.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.GroupOwner
import ai.moises.graphql.generated.type.Invite
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object InviteDetailsQuerySelections {
  /**
   * Only email is marked non-null here, so an owner may come back without a name.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("email", CompiledNotNullType(GraphQLString.type)).build()
  )

  private val __inviteDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("groupId", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("owner", CompiledNotNullType(GroupOwner.type)).selections(__owner).build(),
    CompiledField.Builder("plan", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("isOwner", CompiledNotNullType(GraphQLBoolean.type)).build()
  )

  /**
   * The root field stays nullable even though all four invite fields inside it are required.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("inviteDetails", Invite.type)
    .arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("id")).build()
    ))
    .selections(__inviteDetails).build()
  )
}
