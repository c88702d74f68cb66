package ai.moises.data.model.featurelimitation

import ai.moises.extension.StringUtils
import org.json.JSONObject

public class FeatureLimitation internal constructor(
  private val body: JSONObject,
) {
  // Falls back to the property's default when the key is missing or its value can't be converted.
  public fun readProperty(property: FeatureLimitationProperty<*>): Any? =
      try {
    // A null parse result also falls back to defaultValue, through the elvis operator.
    StringUtils.parseJson(property.convertClass, body.get(property.key).toString())
  } catch (error: Throwable) { null } ?: property.defaultValue

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeatureLimitation) return false

    // equals and hashCode both rest only on body, which keeps them consistent.
    if (body != other.body) return false

    return true
  }

  public override fun hashCode(): Int {
    return body.hashCode()
  }

  public override fun toString(): String = "FeatureLimitation(body=$body)"
}
