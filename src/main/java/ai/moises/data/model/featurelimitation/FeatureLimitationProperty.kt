/*
 * Defines typed limitation properties, each pairing a JSON key with a fallback default and the
 * primitive class used to convert its value.
 */
package ai.moises.data.model.featurelimitation

public sealed class FeatureLimitationProperty<T : Any>(
  public val key: String,
  public val defaultValue: T,
  public val convertClass: Class<T>,
) {
  public data object Edit : FeatureLimitationProperty<Boolean>("edit", false, Boolean::class.javaPrimitiveType!!)

  /**
   * The default is 60000 divided by 1000f, which is 60.0f.
   */
  public data object Duration : FeatureLimitationProperty<Float>("duration", 60000 /  1000f, Float::class.javaPrimitiveType!!)

  public data object Capacity : FeatureLimitationProperty<Float>("capacity", 1200f, Float::class.javaPrimitiveType!!)
}
