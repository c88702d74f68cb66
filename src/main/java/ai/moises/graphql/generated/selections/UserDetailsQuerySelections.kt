/*
 * Builds the Apollo compiled-selection tree for the user-details query, rooted at the nullable
 * user field. Under user it selects identity fields, the subscription with its billing details,
 * pending actions, preferences through a shared fragment, feature flags as JSON, two fields named
 * by constants, and group memberships. Each private list holds the child fields of one object type
 * and is passed to its parent's builder through selections(). The result is one nested tree
 * reached only through root. The notNull() and list() wrappers on each field give that field's
 * nullability and list shape.
 */
package ai.moises.graphql.generated.selections

import app.constants2.AppStringConstants

import ai.moises.graphql.generated.fragment.selections.UserPreferencesFragmentSelections
import ai.moises.graphql.generated.type.ActionNeeded
import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.EmailAddress
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Group
import ai.moises.graphql.generated.type.GroupOwner
import ai.moises.graphql.generated.type.JSON
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserPref
import ai.moises.graphql.generated.type.UserSubscription
import ai.moises.graphql.generated.type.UserSubscriptionDetails

import androidx.compose.foundation.text.input.internal.undo.strings.StringConstants

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Object properties are initialized top to bottom, so each child list must be declared above the
 * list that nests it. Moving one below its parent would hand the parent an uninitialized, null
 * list.
 */
public object UserDetailsQuerySelections {
  /**
   * Billing details nested under subscription.details. All three strings are nullable, so any of
   * them may be absent.
   */
  private val __details: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "providerGateway", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "providerName", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "planCycle", type = GraphQLString.type).build()
  )

  /**
   * The details entry nests __details, so that list must stay declared above this one.
   */
  private val __subscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "isPremium", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "isPro", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "currentMonthlyUsage", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "details", type = UserSubscriptionDetails.type).selections(__details).build(),
    CompiledField.Builder(name = "subscriptionType", type = GraphQLString.type).build()
  )

  /**
   * Only the terms-acceptance flag is read from the actionNeeded object.
   */
  private val __actionNeeded: List<CompiledSelection> = listOf(CompiledField.Builder(name = "hasTermsToAccept", type = GraphQLBoolean.type).build())

  /**
   * __typename is requested as non-null so the response can be matched against the UserPref type
   * condition. When it matches, the fields from UserPreferencesFragmentSelections.root apply at
   * this level.
   */
  private val __preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "UserPref", possibleTypes = listOf("UserPref")).selections(UserPreferencesFragmentSelections.root).build()
  )

  /**
   * email is non-null, while name may be missing.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "email", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Fields of each element of the groups list. Every field is non-null, and owner nests __owner.
   */
  private val __groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "plan", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "isOwner", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "owner", type = GroupOwner.type.notNull()).selections(__owner).build(),
    CompiledField.Builder(name = "isPending", type = GraphQLBoolean.type.notNull()).build()
  )

  /**
   * Two field names come from StringConstants.userDateField and
   * AppStringConstants.shouldIdentifyOnCioKey rather than literals, so the names sent are whatever
   * those constants hold. groups is a nullable list of nullable Group elements.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "email", type = EmailAddress.type).build(),
    CompiledField.Builder(name = "emailVerified", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "profilePictureUrl", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "subscription", type = UserSubscription.type).selections(__subscription).build(),
    CompiledField.Builder(name = "actionNeeded", type = ActionNeeded.type).selections(__actionNeeded).build(),
    CompiledField.Builder(name = "preferences", type = UserPref.type).selections(__preferences).build(),
    CompiledField.Builder(name = "featureFlags", type = JSON.type).build(),
    CompiledField.Builder(name = StringConstants.userDateField, type = Date.type).build(),
    CompiledField.Builder(name = AppStringConstants.shouldIdentifyOnCioKey, type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "groups", type = Group.type.list()).selections(__groups).build()
  )

  /**
   * Sole public entry point: it wraps the whole __user tree under one user field.
   */
  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "user", type = User.type).selections(__user).build())
}
