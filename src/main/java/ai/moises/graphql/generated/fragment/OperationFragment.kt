/*
 * Immutable value for one decoded operation: id, name, outdated, updateInProgress and isOwner are
 * always present, while status, result, createdAt, params and outdatedReason may be null.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.type.OperationStatus
import ai.moises.graphql.generated.type.OutdatedReason
import com.apollographql.apollo3.api.Fragment
import java.util.Date
import org.json.JSONObject

data class OperationFragment(
  val id: String,
  val name: String,
  val status: OperationStatus?,
  val result: JSONObject?,
  val createdAt: Date?,
  val params: JSONObject?,
  val outdated: Boolean,
  val outdatedReason: OutdatedReason?,
  val updateInProgress: Boolean,
  val isOwner: Boolean,
) : Fragment.Data
